// Stands in for the receipt platform's start: runs a receipt task through the plug-in's handles.
package example;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.nmgbc.dc.SdcsMetaDataImpl;
import kd.ebg.receipt.banks.nmgbc.dc.service.FileParser;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class ReceiptExample {
    public static void main(String[] args) throws Exception {
        Properties settings = new Properties();
        settings.load(new FileInputStream(args[0]));
        SdcsMetaDataImpl metaData = new SdcsMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        String version = metaData.getBankVersionID();
        System.out.println("1. " + metaData.getBankName() + " " + version + ", charset " + metaData.getCharSet()
                + ", property config " + metaData.getPropertyConfig().getBankVersionID());
        for (Class<? extends IBankService> service : metaData.getBizImplClasses()) {
            System.out.println("   service " + service.getName());
        }
        for (BankLoginConfig login : metaData.getBankLoginExtraConfig()) {
            System.out.println("   login " + login.getKey() + " " + login.getName().getText() + " '" + login.getDefaultValue() + "'");
        }

        EBContext.getContext().load(metaData, settings);
        System.setProperty("receipt.bakRoot", settings.getProperty("bakRoot"));
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setTaskId(System.currentTimeMillis());
        task.setAccNo(args[1]);
        task.setTransDate(LocalDateUtil.parserDate(args[2]));
        task.setBankVersionId(version);
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        System.out.println("2. task " + task.getTaskId() + ": " + args[1] + " " + args[2]);
        List<DownloadListDetail> saved = handle(metaData, task).doBiz(task).getDetails();
        String bakPath = FileStorageUtil.getFileBakPathByAccNoAndDate(version, args[1], args[2]);
        for (DownloadListDetail detail : saved) {
            File file = new File(bakPath, detail.getFileName());
            System.out.println("3. saved " + file + ", " + file.length() + " bytes");
        }

        SpringContextUtil.getBean(DownloadListDetailService.class).save(task.getTaskId(), saved);
        task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        List<DownloadListDetail> downloaded = handle(metaData, task).doBiz(task).getDetails();
        FileParser parser = new FileParser();
        if (!parser.getBankVersion().equals(version)) {
            throw new IllegalStateException("FileParser version " + parser.getBankVersion());
        }
        for (DownloadListDetail detail : downloaded) {
            System.out.println("4. download returns " + detail.getFileName());
            parser.setFileName(detail.getFileName());
            System.out.println("5. account " + parser.getAccNo() + ", date " + parser.getDate() + ", receipt " + parser.getReceiptNo());
        }
    }

    private static IBankReceiptHandle handle(SdcsMetaDataImpl metaData, BankReceiptHandleRequest task) throws Exception {
        for (Class<? extends IBankService> service : metaData.getBizImplClasses()) {
            Object handle = service.newInstance();
            if (handle instanceof IBankReceiptHandle && ((IBankReceiptHandle) handle).match(task)) {
                return (IBankReceiptHandle) handle;
            }
        }
        throw new IllegalStateException("no handle takes task status " + task.getTaskStatus());
    }
}
