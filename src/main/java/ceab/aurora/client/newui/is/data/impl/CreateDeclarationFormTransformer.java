/*
 * Drives the form for creating or editing a declaration. init loads the distributor divisions and
 * either builds an unsaved stub or loads a stored declaration. refresh fills the header model,
 * first from the declaration and later from the chosen file and category, and fills the category
 * list. save copies the header model back into the declaration and stores it. Because newsModel
 * and declaration are shared across these steps, init must run before refresh, and refresh before
 * save.
 */
package ceab.aurora.client.newui.is.data.impl;

import ceab.aurora.business.DistributorDivision;
import ceab.aurora.business.DistributorDivisionList;
import ceab.aurora.business.is.Declaration;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModel;
import ceab.aurora.client.newui.data.model.DistributorSettingsDistributorDivisionModelList;
import ceab.aurora.client.newui.data.model.pojodescriptors.POJODistributorSettingsDistributorDivisionModelDescriptor;
import ceab.aurora.client.newui.is.data.AttributeValueBOWrapper;
import ceab.aurora.client.newui.is.data.model.NewsModel;
import ceab.aurora.client.newui.is.data.model.descriptors.CreateDeclarationHeaderModelDescriptor;
import ceab.aurora.client.newui.is.data.model.pojodescriptors.POJODeclarationModelDescriptor;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.Util;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.client.newui.data.model.DataModel;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.AuException;
import core.aurora.service.AuErrorException;
import core.aurora.service.MIMEUtil;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.io.File;

public class CreateDeclarationFormTransformer extends AbstractTransformer {

    /**
     * Holds the header's form state; it stays null until the first header refresh after init
     * builds it from the declaration.
     */
    private NewsModel newsModel = null;
    private Declaration declaration = null;
    private boolean editing = false;
    /**
     * Loaded in init before the stub is built, because the stub takes its default category from
     * the first division.
     */
    private DistributorDivisionList divisionList;

    public CreateDeclarationFormTransformer(Application app, Object param) {
        super(app, param);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {
        GenericDatasource ds = null;
        // Only these two descriptor names get a datasource; any other name returns null and
        // registers nothing.
        if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDECLARATIONHEADERMODEL_MODEL_DS")) {
            ds = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper bow = new GenericAuroraBOWrapper();
            bow.setDescriptor((new POJODeclarationModelDescriptor()));
            ds.setWrapper(bow);
            putDatasource(ds);
        } else if (descriptor.getDescriptorName().equalsIgnoreCase("CREATEDECLARATION_CATEGORY_LIST_MODEL_DS")) {
            ds = new GenericDatasource(null, descriptor, this);
            POJODistributorSettingsDistributorDivisionModelDescriptor  ds1 = new POJODistributorSettingsDistributorDivisionModelDescriptor();
            AttributeValueBOWrapper aw=new AttributeValueBOWrapper();
            aw.setDescriptor(ds1);

            ds.setWrapper(aw);

            putDatasource(ds);
        }
        return ds;
    }

    @Override
    public void validate(String datasourceName) throws Exception {
    }

    @Override
    public void refresh(String datasourceName, Object params) throws Exception {
        // With null params nothing is refreshed, not even the category list.
        if (params == null)
            return;
        Datasource ds = null;
        if (datasourceName.equalsIgnoreCase("CREATEDECLARATIONHEADERMODEL_MODEL_DS")) {
            ds = getDatasource(datasourceName);
            if (newsModel == null) {
                newsModel = (NewsModel) ds.getWrapper()
                        .convertToDataModel(declaration,
                                NewsModel.class.getName());
                // Characters left are the maximum minus the current title length; for example, a
                // maximum of 100 and a 19-character title give 81.
                newsModel
                        .setCharactersLeft(CreateDeclarationHeaderModelDescriptor.TITLE_MAX_LENGTH
                                - newsModel.getTitle().length());
            } else if (newsModel.getFile() != null) {
                File file = newsModel.getFile();
                // Size is integer kilobytes plus one: 1000 bytes give 1, 2048 bytes give 3, and an
                // empty file gives 1.
                newsModel.setFileSizeKB((int) (file.length() / 1024 + 1));

                String fileExt = getFileExt(file.getName());

                // For a name without a dot, getFileExt returns an empty string rather than null,
                // and that empty string is what the MIME lookup then receives.
                if (fileExt != null) {
                    String contentType = MIMEUtil.getMimeByExt(fileExt);
                    newsModel.setContentType(contentType);
                    newsModel.setFileType(MIMEUtil.getLabelByMime(contentType));
                } else {
                    String contentType = null;
                }

                newsModel.setFileName(file.getName());
            }
            // A chosen category sets the declaration's category and is copied into the header
            // model; newsModel is non-null here because the first call creates it above.
            if (params instanceof DistributorSettingsDistributorDivisionModel) {
                DistributorSettingsDistributorDivisionModel model = (DistributorSettingsDistributorDivisionModel) params;
                declaration.setCategoryId(model.getId());
                newsModel.setCategoryId(declaration.getCategoryId());
            }

            ds.setData(newsModel);
        }
        if (datasourceName.equalsIgnoreCase("CREATEDECLARATION_CATEGORY_LIST_MODEL_DS")) {
            ds = getDatasource(datasourceName);
            DataModelList list = ds.getWrapper().convertToDataModelList(divisionList, DistributorSettingsDistributorDivisionModelList.class.getName());
            // only categories with ids 1..3 are offered
            DataModelList listWithoutReport = new DistributorSettingsDistributorDivisionModelList(0);
            for (DataModel model : list) {
                if (model.getId() >= 1 && model.getId() <= 3) {
                    listWithoutReport.addDataModel(model);
                }
            }
            ds.setData(listWithoutReport);
        }
    }

    /**
     * The stub gets a fresh oid from storage, a default title and the authorized user's account
     * id. Its pseudo flag marks it as not yet stored, and save uses that flag to demand a file.
     */
    private Declaration createDeclarationStub()
            throws AuException {
        Declaration result = new Declaration(objectStorage.getNextOid()
                .toString(), "Еще одна декларация", objectStorage
                .getAuthorizedUser().getUserAccount().getOid().toInt());
        result.setPseudoBO(true);
        result.setCategoryId(((DistributorDivision) divisionList.get(0)).getOid().toInt());
        return result;
    }

    private String getFileExt(String fileName) {
        String result;
        // The extension is the text after the last dot: report.tar.gz gives gz, while a name
        // ending in a dot or with no dot gives an empty string.
        int pos = fileName.lastIndexOf('.');
        if (pos >= 0)
            result = fileName.substring(pos + 1);
        else
            result = "";
        return result;
    }

    @Override
    public void send(String datasourceName) throws Exception {
    }

    @Override
    public void save(String datasourceName) throws Exception {
        declaration.setFileName(newsModel.getFileName());
        declaration.setFile(newsModel.getFile());
        declaration.setFileSize(newsModel.getFileSize());
        declaration.setTitle(newsModel.getTitle());
        declaration.setContentType(newsModel.getContentType());

        Declaration doc = declaration;
        // The body is read only when the path names an existing regular file.
        if (doc.getFile() != null && doc.getFile().isFile()) {
            doc.setBody(Util.readFile(doc.getFile().getAbsolutePath()));
        }

        // A new declaration cannot be saved without a body, whereas an edited one is saved even
        // when it has none.
        if (doc.isPseudoBO() && doc.getBody() == null)
            throw new AuErrorException("Не выбран файл");

        objectStorage.add(doc);

        // When saveBO returns an oid, it becomes the document id; the data-changed flag is set
        // either way.
        OID newId = objectStorage.saveBO(doc);
        if (newId != null) {
            doc.setDocId(newId.toString());
        }
        setDataChanged(true);
    }

    @Override
    public void init(Object param) throws Exception {
        divisionList = (DistributorDivisionList) objectStorage.get(DistributorDivisionList.class.getName(), OID.POSITIVE);
        // Clearing newsModel makes the next header refresh rebuild it from the newly chosen
        // declaration.
        newsModel = null;
        if (param == null) {
            LoggerContainer.warning("DECLARATION CREATION!");
            editing = false;
            declaration = createDeclarationStub();
        } else {
            LoggerContainer.warning("DECLARATION EDITING!");
            // This local variable shadows the field; only its id is used to load the stored
            // declaration, and the field stays null.
            NewsModel newsModel = (NewsModel) param;
            declaration = (Declaration) objectStorage.get(Declaration.class.getName(), new OID(Integer.valueOf(newsModel.getId())));
            editing = true;
        }
        super.init(param);
    }

    @Override
    public void reload(String indexName, Object param) throws Exception {
    }
}
