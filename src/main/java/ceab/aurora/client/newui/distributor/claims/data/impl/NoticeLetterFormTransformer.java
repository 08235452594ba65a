/*
 * Feeds a notice letter form. init loads a NoticeLetter from objectStorage using the criteria it
 * is given, and refresh converts that same letter into a NoticeLetterModel for either of two
 * datasources, the header or the body.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import ceab.aurora.business.claims.NoticeLetter;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.manager.claims.data.model.NoticeLetterModel;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJONoticeLetterBodyDescriptor;
import ceab.aurora.client.newui.distributor.claims.data.model.pojodescriptors.POJONoticeLetterHeaderDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;

public class NoticeLetterFormTransformer extends AbstractTransformer {

    /**
     * Letter loaded by init and shared by both datasources; it is null until init runs.
     */
    private NoticeLetter noticeLetter;

    public NoticeLetterFormTransformer(Application application,Object param) {
        super(application,param);
    }

    /**
     * The two descriptors differ only in the POJO descriptor handed to GenericAuroraBOWrapper,
     * header or body, which shapes the converted model. An unknown name returns null.
     */
    public Datasource makeDatasource(TableModelDescriptor descriptor) throws Exception {

        GenericDatasource ds = null;

        if (descriptor.getDescriptorName().equalsIgnoreCase("NOTICE_LETTER_HEADER_MODEL_DS")) {
            ds = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            wrapper.setDescriptor(new POJONoticeLetterHeaderDescriptor());
            ds.setWrapper(wrapper);
            putDatasource(ds);
        }

        if (descriptor.getDescriptorName().equalsIgnoreCase("NOTICE_LETTER_MODEL_DS")) {
            ds = new GenericDatasource(null, descriptor, this);
            GenericAuroraBOWrapper wrapper = new GenericAuroraBOWrapper();
            wrapper.setDescriptor(new POJONoticeLetterBodyDescriptor());
            ds.setWrapper(wrapper);
            putDatasource(ds);
        }

        return ds;
    }

    /**
     * A null param skips the update. Otherwise its content is not used: both datasources are
     * filled from noticeLetter.
     */
    public void refresh(String dataSourceName, Object param) throws Exception {
        if (param != null) {
            Datasource ds=getDatasource(dataSourceName);
            if(ds.getName().equalsIgnoreCase("NOTICE_LETTER_HEADER_MODEL_DS")){
                ds.setData(ds.getWrapper().convertToDataModel(this.noticeLetter,NoticeLetterModel.class.getName()));
            }
            if(ds.getName().equalsIgnoreCase("NOTICE_LETTER_MODEL_DS")){
                ds.setData(ds.getWrapper().convertToDataModel(this.noticeLetter,NoticeLetterModel.class.getName()));
            }
        }
    }

    public void reload(String dataSourceName, Object param) throws Exception {
    }

    public void validate(String dataSourceName) throws Exception {
    }

    public void send(String dataSourceName) throws Exception {
    }

    public void init(Object param) throws Exception {
        // The lookup is keyed by the NoticeLetter class name together with the criteria, so param
        // must be an AuCriteria.
        this.noticeLetter = (NoticeLetter) objectStorage.get(NoticeLetter.class.getName(), (AuCriteria) param);
    }

    /**
     * @return the noticeLetter
     */
    public NoticeLetter getNoticeLetter() {
        return noticeLetter;
    }

}
