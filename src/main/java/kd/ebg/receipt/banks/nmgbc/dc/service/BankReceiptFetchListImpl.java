/*
 * Carries out the fetch step of receipt polling for tasks in processing status. It queries the
 * bank for the day's receipt list, asks for each receipt's download URL, downloads the PDF into a
 * backup directory keyed by bank version, account and date, and returns one entry per downloaded
 * file. Each URL arrives as Base64 text of a GBK string, and its scheme sets the exchange protocol
 * in the request context before that download. File names join the account, the yyyyMMdd date and
 * the flow number with underscores, the same separator FileParser splits on.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.banks.nmgbc.dc.service.receipt.HisReceiptListQryImpl;
import kd.ebg.receipt.banks.nmgbc.dc.service.receipt.HisReceiptUrlGetImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.DownloadUtils;

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);
    /**
     * Separator between the account, date and flow number in file names; FileParser splits on the
     * same underscore.
     */
    private static final String RECEIPTSEPERATOR = "_";

    /*
     * 回单轮询(回单获取)匹配逻辑：任务状态为处理中时匹配。
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // True only for a non-null request with a non-null status equal to the PROCESSING id.
        if (request == null) {
            return false;
        }
        Integer status = request.getTaskStatus();
        if (status == null) {
            return false;
        }
        if (status != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    /*
     * 回单获取：查询回单列表，逐笔获取下载地址并下载到备份目录，返回回单文件列表。
     */
    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        // The yyyyMMdd string goes into the backup path, the file names and the logs, while the
        // LocalDate itself goes into the bank requests.
        String transDateStr = transDate.format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        String bankVersionId = request.getBankVersionId();

        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId, accNo, transDateStr);
        List<DownloadListDetail> result = new ArrayList<>(8);
        logger.info("获取电子回单请求信息：\n accNo = " + accNo + " and transDate = " + transDateStr + "\n");
        // The list query gets the account and date with requestStr 1. Each returned map describes
        // one receipt and is later passed as the params of that receipt's URL request.
        BankReceiptRequest req = BankReceiptRequest.builder().accNo(accNo).transDate(transDate).requestStr("1").build();
        List<Map<String, Object>> queries = new HisReceiptListQryImpl().process(req); // 电子回单查询
        for (Map<String, Object> query : queries) {
            StringBuilder fileName = new StringBuilder();
            String transferFlowNo = (String) query.get("transferFlowNo");
            // A receipt without a flow number gets a generated sequence instead, so the last part
            // of its file name is never empty.
            if (StringUtils.isEmpty(transferFlowNo)) {
                transferFlowNo = Sequence.genSequence();
            }
            // For account 123 and flow number F9 the name is 123_<yyyyMMdd>_F9.pdf. A new builder
            // is created for each receipt, so names do not run together.
            fileName.append(accNo).append(RECEIPTSEPERATOR).append(transDateStr).append(RECEIPTSEPERATOR).append(transferFlowNo).append(".pdf");
            BankReceiptResponseEB queryResult = new HisReceiptUrlGetImpl().doBiz(BankReceiptRequest.builder().accNo(accNo).transDate(transDate).requestStr("1").paramsMap(query).build());
            // A receipt without download data is left out of the result, so the returned count can
            // be lower than the size of the list.
            if (Objects.isNull(queryResult.getData())) {
                // 无下载地址，跳过
                continue;
            }
            String ds = (String) queryResult.getData();
            // Input that is not valid Base64 makes decode throw IllegalArgumentException. The
            // catch below does not handle it, so it ends the whole call.
            byte[] urlByte = Base64.getDecoder().decode(ds);
            String url;
            try {
                url = new String(urlByte, "GBK");
                URL downloadUrl = new URL(url);
                String protocol = downloadUrl.getProtocol();
                logger.info("协议:{}", protocol);
                // Setting the running protocol here, before DownloadUtils.download, lets each URL
                // be fetched over the scheme it names. Any scheme other than https is treated as
                // HTTP.
                if ("https".equalsIgnoreCase(protocol)) {
                    RequestContextUtils.setRunningParam("exchangeProtocol", "HTTPS");
                } else {
                    RequestContextUtils.setRunningParam("exchangeProtocol", "HTTP");
                }
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                logger.error("解析回单下载地址异常",e);
                throw new ReceiptException(e);
            }

            DownloadUtils.download(url, fileName.toString(), bakFilePath);//已配置好通信协议
            DownloadListDetail downloadListDetail = new DownloadListDetail();
            downloadListDetail.setFileName(fileName.toString());
            // Both the name and the link hold the bare file name, not the backup path.
            downloadListDetail.setFileLink(fileName.toString());
            result.add(downloadListDetail);
        }
        logger.info(">>>>>>>>>内蒙古银行-{}-{}-回单记录数量：{}", accNo, transDate, result.size());
        return BankReceiptHandleResponseEB.success(result);
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "BankReceiptFetchList";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("获取回单文件列表。", "BankReceiptFetchListImpl_0","ebg-receipt-banks-nmgbc-dc", new Object[0]);
    }

}
