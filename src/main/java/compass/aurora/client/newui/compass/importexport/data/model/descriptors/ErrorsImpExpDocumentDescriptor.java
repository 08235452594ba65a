/*
 * Builds an export document that lists error messages in a single table. setup first runs the base
 * document setup, then registers one table descriptor named by
 * ERRORS_IMP_EXP_TABLE_DESCRIPTOR_NAME with one message column, wrapped in an ImpExpDatasource.
 * The column reads each row by casting it to ErrorsBaseModel. getFileName derives the output name
 * from the object name given to the constructor.
 */
package compass.aurora.client.newui.compass.importexport.data.model.descriptors;

import compass.aurora.client.newui.compass.errors.data.model.ErrorsBaseModel;
import compass.aurora.client.service.Glossary;

import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.service.impexpnew.ImpExpDatasource;
import core.aurora.client.service.impexpnew.ImpExpDocumentDescriptor;
import core.aurora.client.service.impexpnew.ImpExpException;
import core.aurora.client.service.impexpnew.ImpExpTableModelDescriptor;
import core.aurora.service.OID;

public class ErrorsImpExpDocumentDescriptor extends ImpExpDocumentDescriptor {
	public static final String ERRORS_IMP_EXP_TABLE_DESCRIPTOR_NAME = "ErrorsImpExp";
	/**
	 * Set once in the constructor and used only to build the file name; a null value makes
	 * getFileName throw NullPointerException when it calls trim.
	 */
	private final String errorsObjectName;
	
	public ErrorsImpExpDocumentDescriptor(String errorsObjectName) {
		this.errorsObjectName = errorsObjectName;
	}

	@Override
	public void setup() throws ImpExpException {
		// Base setup runs before this table datasource is added, so anything the parent sets up is
		// already in place when the table is registered.
		super.setup();
		
		ImpExpTableModelDescriptor<DataModel> errorsDescriptor = new ImpExpTableModelDescriptor<DataModel>(ERRORS_IMP_EXP_TABLE_DESCRIPTOR_NAME) {
			@Override
			public DataModel createNewModel() {
				// Rows created through this descriptor are plain DataModel instances with the id
				// from OID.NEGATIVE.
				return new DataModel(OID.NEGATIVE.toInt());
			}
		};
		
		// The header text comes from the glossary, and the value function casts each row to
		// ErrorsBaseModel to read its message.
		errorsDescriptor.addColumn(Glossary.get(Glossary.DESCR_ERRORDETAILSPREFILTERFORM_ERRORSSHIPTOSKUSETTINGMODEL_ERRORMESSAGE),
				model -> ((ErrorsBaseModel) model).getErrorMessage(),
				null
		);
		
		addTableDatasource(new ImpExpDatasource(errorsDescriptor));
	}

	@Override
	public String getFileName(String fileExtension) throws ImpExpException {
		// Only outer whitespace of the name is trimmed, and the parts are joined with spaces; for
		// example " Calendar " with "xlsx" gives "Errors Calendar xlsx".
		return "Errors " + errorsObjectName.trim() + " " + fileExtension;
	}

}
