/*
 * Tests the download handle. It returns whatever details were saved for the task id through
 * DownloadListDetailService, and match accepts only tasks in DOWNLOADING status.
 */
package kd.ebg.receipt.banks.nmgbc.dc.service;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;

import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.Test;

class BankReceiptDownloadImplTest {
    @Test
    void returnsDetailsRegisteredForTheTask() {
        List<DownloadListDetail> details = Collections.singletonList(new DownloadListDetail());
        // The details saved under task id 7 are expected back unchanged, compared with list
        // equality.
        SpringContextUtil.getBean(DownloadListDetailService.class).save(7L, details);
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setTaskId(7L);
        assertEquals(details, new BankReceiptDownloadImpl().doBiz(task).getDetails());
    }

    @Test
    void matchesDownloadingTasksOnly() {
        BankReceiptDownloadImpl handle = new BankReceiptDownloadImpl();
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        // A null task and a task with no status set are both rejected, as is a PROCESSING task.
        assertFalse(handle.match(null));
        assertFalse(handle.match(task));
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        assertFalse(handle.match(task));
        task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        assertTrue(handle.match(task));
    }
}
