/*
 * Checks parsing of text pasted from Excel through generateDataModelListFromXLSString. Lines
 * become rows, and tab-separated cells fill columns in descriptor order. A row whose plant code
 * the descriptor refuses is still returned but carries an error message.
 */
package compass.aurora.client.newui.compass.importexport.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataChannelDivisionImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.importexport.data.model.descriptors.MasterDataPlantImpExpDocumentDescriptor;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataChannelDivisionModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataPlantModel;

import core.aurora.client.service.impexpnew.ImportModelAdapter;

import java.util.List;

import org.junit.Test;

/**
 * Job "Excel import" (rows pasted from Excel into the import dialog of the plant form): each line
 * becomes a plant row, and a row the plant check refuses carries its error message.
 */
public class ImportDataModelUtilsTest {

    @Test
    public void pastedRowsAreCheckedByTheDocumentDescriptor() throws Exception {
        MasterDataPlantImpExpDocumentDescriptor descriptor = new MasterDataPlantImpExpDocumentDescriptor();
        descriptor.setup();

        // Two lines ending in a newline give two rows, not three, as the size check shows.
        List<ImportModelAdapter> rows = ImportDataModelUtils.generateDataModelListFromXLSString(descriptor,
                "1000\nPLANT-CODE-TOO-LONG\n");

        assertEquals(2, rows.size());
        assertEquals("1000", ((MasterDataPlantModel) rows.get(0).getAdapted()).getPlant());
        assertNull(rows.get(0).getErrorMessage());
        // The refused code still yields a row; only its error message marks it.
        assertNotNull(rows.get(1).getErrorMessage());
    }

    @Test
    public void anEmptyFirstCellKeepsTheOtherCellsInTheirColumns() throws Exception {
        MasterDataChannelDivisionImpExpDocumentDescriptor descriptor = new MasterDataChannelDivisionImpExpDocumentDescriptor();
        descriptor.setup();

        // The line starts with a tab, so the first cell is empty and 20 falls into the second
        // column, read back as the division.
        List<ImportModelAdapter> rows = ImportDataModelUtils.generateDataModelListFromXLSString(descriptor, "\t20\n");

        assertEquals("20", ((MasterDataChannelDivisionModel) rows.get(0).getAdapted()).getDivision());
    }
}
