/*
 * Serves the download step of receipt polling without contacting the bank. It matches tasks in
 * downloading status and answers with the DownloadListDetail rows stored with the task ID as their
 * reference ID. The account and date are read only for logging.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service;

import java.time.LocalDate;
import java.util.List;

import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);
    /**
     * Both services are looked up from the Spring context by init on every doBiz call, so they
     * stay null until doBiz runs.
     */
    public DownloadListDetailService downloadListDetailService;
    public EBCReceiptInfoJsonService receiptInfoJsonService;

    public void init(BankReceiptHandleRequest request) {
        downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);
    }

    /*
     * 回单轮询(回单下载)匹配逻辑：任务状态为下载中时匹配。
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Matches only a non-null request whose status is non-null and equal to the DOWNLOADING
        // id; every other case returns false.
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }

        return true;
    }

    /*
     * 回单下载：返回该任务下已登记的回单明细。
     */
    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        // The bean lookup runs here on each call, so doBiz does not depend on init having been
        // called earlier.
        init(request);
        long taskId = request.getTaskId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();

        // The task ID serves as the reference ID. An empty list still gives a success response
        // with no entries.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        logger.info(">>>>>>>>>内蒙古银行-{}-{}-回单记录数量：{}", accNo, transDate, downloadListDetails.size());
        return BankReceiptHandleResponseEB.success(downloadListDetails);
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return "";
    }

}
