package ceab.aurora.client.newui.importexport;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Job "import/export in pages": the worker goes through all pages and then reports that it is done.
 */
public class ImportExportThreadTest {

    /**
     * A page that fails every time, e.g. an export folder that can't be written, is counted as an
     * error and the worker still finishes.
     */
    @Test(timeout = 10000)
    public void aPageThatAlwaysFailsIsCountedAndTheWorkerFinishes() {
        // With a second argument of 1 the worker visits pages 0 to n-1; the second test shows 0,
        // 1, 2 for 3.
        ImportExportThread thread = new ImportExportThread(2, 1) {
            public void doBeforeRun(int total, int done, int errors) {
            }

            protected void doImportExport(int page, int itemsPerPage) throws Exception {
                throw new Exception("the folder can't be written");
            }

            public void doOnRecord(int total, int done, int errors) {
            }

            public void doOnError(int total, int done, int errors, Exception e) {
            }

            public void doOnDone(int total, int done, int errors) {
            }
        };

        // run is called on the test thread, so the counts are final when asserted; the timeout
        // catches a worker that never finishes.
        thread.run();

        // A failed page still counts as done: two pages give done 2 and errors 2.
        assertEquals(2, thread.getDone());
        assertEquals(2, thread.getErrors());
    }

    /**
     * A page that was done but whose progress report fails is counted as an error, and the worker
     * goes on with the next page instead of skipping one.
     */
    @Test(timeout = 10000)
    public void aFailedReportAfterADonePageSkipsNoPage() {
        final List<Integer> pages = new ArrayList<Integer>();
        ImportExportThread thread = new ImportExportThread(3, 1) {
            public void doBeforeRun(int total, int done, int errors) {
            }

            protected void doImportExport(int page, int itemsPerPage) throws Exception {
                pages.add(page);
            }

            public void doOnRecord(int total, int done, int errors) {
                // Only the report after the first page fails; the later reports go through.
                if (done == 1)
                    throw new IllegalStateException("the progress bar is gone");
            }

            public void doOnError(int total, int done, int errors, Exception e) {
            }

            public void doOnDone(int total, int done, int errors) {
            }
        };

        thread.run();

        // No page is skipped after the failed report: all three run, and exactly one error is
        // counted.
        assertEquals(Arrays.asList(0, 1, 2), pages);
        assertEquals(3, thread.getDone());
        assertEquals(1, thread.getErrors());
    }
}
