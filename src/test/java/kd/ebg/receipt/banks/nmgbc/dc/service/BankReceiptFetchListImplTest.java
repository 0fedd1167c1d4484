/*
 * Starts the stub bank front end and signer on free loopback ports over a temporary folder holding
 * three receipts for account 6220001 on 20240105. It loads the plug-in metadata and the login
 * properties into the shared EBContext, then drives the fetch-list handle against them. The front
 * end and the context are static and shared by every test, so the signing test restores signPort
 * in a finally block.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import frontend.BankFrontEnd;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.nmgbc.dc.SdcsMetaDataImpl;
import kd.ebg.receipt.banks.nmgbc.dc.service.utils.SignHelper;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BankReceiptFetchListImplTest {
    @TempDir
    static Path dir;
    static BankFrontEnd frontEnd;

    @BeforeAll
    static void startBank() throws Exception {
        // The front end reads receipts from account/yyyyMMdd/flowNo.pdf under the bank folder.
        Path day = Files.createDirectories(dir.resolve("bank/6220001/20240105"));
        Files.write(day.resolve("F001.pdf"), "%PDF one".getBytes("GBK"));
        // Non-ASCII content in GBK lets the byte comparison below confirm that saved bytes pass
        // through unchanged.
        Files.write(day.resolve("F002.pdf"), "%PDF 二".getBytes("GBK"));
        // F003 is empty, so the front end returns a blank FileUrl for it and no file is expected
        // to be saved.
        Files.createFile(day.resolve("F003.pdf"));
        // Port 0 lets the system pick free ports, which are read back when the login properties
        // are filled.
        frontEnd = new BankFrontEnd(dir.resolve("bank").toFile(), 0, 0);
        SdcsMetaDataImpl metaData = new SdcsMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        Properties login = new Properties();
        // The path is relative, so tests must run from the project root.
        login.load(new FileInputStream("stubs/src/main/java/example/example.properties"));
        login.setProperty("port", String.valueOf(frontEnd.bank.getAddress().getPort()));
        login.setProperty("signPort", String.valueOf(frontEnd.signer.getAddress().getPort()));
        EBContext.getContext().load(metaData, login);
        // Saved files are expected under bak/NMGBC_DC/account/date, as the comparison in the first
        // test shows.
        System.setProperty("receipt.bakRoot", dir.resolve("bak").toString());
    }

    @AfterAll
    static void stopBank() {
        frontEnd.bank.stop(0);
        frontEnd.signer.stop(0);
    }

    /**
     * The date matches the 20240105 folder, and PROCESSING status makes the fetch-list handle
     * match the task.
     */
    private static BankReceiptHandleRequest task(String accNo) {
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setAccNo(accNo);
        task.setTransDate(LocalDate.of(2024, 1, 5));
        task.setBankVersionId("NMGBC_DC");
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        return task;
    }

    @Test
    void savesBankFilesAndSkipsReceiptsWithoutAddress() throws Exception {
        List<DownloadListDetail> details = new BankReceiptFetchListImpl().doBiz(task("6220001")).getDetails();
        List<String> names = details.stream().map(DownloadListDetail::getFileName).sorted().collect(Collectors.toList());
        // Saved names join account, date and flow number, for example 6220001_20240105_F001.pdf.
        // They are sorted because the handle's order is not fixed.
        assertEquals(Arrays.asList("6220001_20240105_F001.pdf", "6220001_20240105_F002.pdf"), names);
        for (String flowNo : new String[] {"F001", "F002"}) {
            assertArrayEquals(Files.readAllBytes(dir.resolve("bank/6220001/20240105/" + flowNo + ".pdf")),
                    Files.readAllBytes(dir.resolve("bak/NMGBC_DC/6220001/20240105/6220001_20240105_" + flowNo + ".pdf")));
        }
    }

    @Test
    void unknownAccountRaisesTheBanksMessage() {
        // Account 999 has no folder, so the bank answers E001, and the exception message carries
        // the bank's text.
        ReceiptException e = assertThrows(ReceiptException.class, () -> new BankReceiptFetchListImpl().doBiz(task("999")));
        assertTrue(e.getMessage().contains("账号999不存在"), e.getMessage());
    }

    @Test
    void matchesProcessingTasksOnly() {
        BankReceiptFetchListImpl handle = new BankReceiptFetchListImpl();
        BankReceiptHandleRequest task = task("6220001");
        assertTrue(handle.match(task));
        task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        assertFalse(handle.match(task));
    }

    @Test
    void signRaisesOnReplyWithoutSignedData() {
        Map<String, String> params = EBContext.getContext().getBankParameters();
        // Map.put returns the old port, which is kept so it can be restored. Pointing signPort at
        // the bank port yields a reply with no signed_data element.
        String signPort = params.put("signPort", params.get("port"));
        try {
            RuntimeException e = assertThrows(RuntimeException.class, () -> SignHelper.sign("<Body/>"));
            assertTrue(e.getMessage().contains("<signed_data>"), e.getMessage());
        } finally {
            params.put("signPort", signPort);
        }
    }
}
