/*
 * Backs an archive inquiry list with two datasources: a distributor header that shows the chosen
 * date range, and a list of inquiry headers. init and reload query object storage for the
 * distributor's inquiries with Status 1 between DateFrom and DateTo. They keep the distributor,
 * the list and both date strings in fields. refresh only converts those fields into models, so it
 * shows whatever the last init or reload fetched. delete removes an inquiry from storage and from
 * the cached list.
 */
package ceab.aurora.client.newui.distributor.ordering.data.impl;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.Inquiry;
import ceab.aurora.business.InquiryList;
import ceab.aurora.business.Period;
import ceab.aurora.client.newui.data.AbstractTransformer;
import ceab.aurora.client.newui.data.Datasource;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.data.GenericDatasource;
import ceab.aurora.client.newui.data.impl.EmptyFilterStub;
import ceab.aurora.client.newui.distributor.ordering.data.model.ArchInqListDistributorInfoModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.InquiryHeaderModelList;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOArchInqListDistributorInfoModel;
import ceab.aurora.client.newui.distributor.ordering.data.model.pojodescriptors.POJOInquiryHeaderDescriptor;
import ceab.aurora.client.ui.Application;

import core.aurora.client.newui.TableModelDescriptor;
import core.aurora.service.AuCriteria;
import core.aurora.service.OID;

public class ArchiveInquiryListFormTransformer extends AbstractTransformer {
    private Distributor distributor;
    private InquiryList inquiryList;
    /**
     * Date bounds are kept as the strings taken from the criteria. refresh joins them for display,
     * and init and reload send them back to storage as criteria.
     */
    private String dateFrom;
    private String dateTo;

    public ArchiveInquiryListFormTransformer(Application application) {
        super(application);
    }

    @Override
    public Datasource makeDatasource(TableModelDescriptor mbd) throws Exception {
        // Each recognized descriptor gets its own GenericAuroraBOWrapper driven by a POJO
        // descriptor. Unknown names return null without registering anything.
        if (mbd.getDescriptorName().equalsIgnoreCase("ARCH_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS")) {
            GenericDatasource ds = new GenericDatasource(null, mbd, this);

            GenericAuroraBOWrapper distrWrapper = new GenericAuroraBOWrapper();
            distrWrapper.setDescriptor(new POJOArchInqListDistributorInfoModel());
            ds.setWrapper(distrWrapper);

            putDatasource(ds);
            return ds;
        } else if (mbd.getDescriptorName().equalsIgnoreCase("ARCH_INQUIRY_HEADER_LIST_MODEL_DS")) {
            GenericDatasource ds = new GenericDatasource(null, mbd, this);

            GenericAuroraBOWrapper inquiryHeaderWrapper = new GenericAuroraBOWrapper();
            inquiryHeaderWrapper.setDescriptor(new POJOInquiryHeaderDescriptor());
            ds.setWrapper(inquiryHeaderWrapper);

            putDatasource(ds);
            return ds;
        }
        return null;
    }

    @Override
    public void refresh(String datasourceName, Object extData) throws Exception {
        // Non-stub extData is cast to AuCriteria. Its dates replace the stored range before
        // conversion, so the header shows them even though the inquiry list is not queried again
        // here.
        if (!(extData instanceof EmptyFilterStub)) {
            AuCriteria crit = (AuCriteria) extData;

            setDateFrom(crit.getCriterion("DateFrom"));
            setDateTo(crit.getCriterion("DateTo"));
        }
        Datasource ds = getDatasource(datasourceName);
        if (ds.getName().equalsIgnoreCase("ARCH_INQ_LIST_DISTRIBUTOR_INFO_MODEL_DS")) {
            ArchInqListDistributorInfoModel adm = (ArchInqListDistributorInfoModel) ds.getWrapper()
                      .convertToDataModel(distributor, ArchInqListDistributorInfoModel.class.getName());
            // Joins the dates with a hyphen; for example, DateFrom X and DateTo Y give "X-Y".
            adm.setDatesInterval(getDateFrom() + "-" + getDateTo());
            ds.setData(adm);
        }
        if (ds.getName().equalsIgnoreCase("ARCH_INQUIRY_HEADER_LIST_MODEL_DS")) {
            // Converts the list cached by the last init or reload; refresh never queries storage.
            InquiryHeaderModelList ihml =
                    (InquiryHeaderModelList) ds.getWrapper().convertToDataModelList(inquiryList, InquiryHeaderModelList.class.getName());
            ds.setData(ihml);
        }
    }

    @Override
    public void reload(String datasourceName, Object extData) throws Exception {
        // Null is rejected outright. An EmptyFilterStub leaves the cached list, the distributor
        // and the dates unchanged.
        if (extData == null)
            throw new Exception("Incorect param to reload");
        if (!(extData instanceof EmptyFilterStub)) {
            AuCriteria inCrit = (AuCriteria)extData;
            // A fresh criteria object is built, so the caller's criteria are not modified as they
            // are in init.
            AuCriteria crit = new AuCriteria();

            setDateFrom(inCrit.getCriterion("DateFrom"));
            setDateTo(inCrit.getCriterion("DateTo"));

            Distributor distributor = (Distributor)objectStorage.get(Distributor.class.getName());

            crit.setCriterion("DistributorId", distributor.getOid().toString());
            crit.setCriterion("DateFrom", getDateFrom());
            crit.setCriterion("DateTo", getDateTo());
            // Uses the same Status filter value as init, so reload and init select the same kind
            // of inquiries.
            crit.setCriterion("Status", Integer.valueOf(1));

            inquiryList = (InquiryList)objectStorage.get(InquiryList.class.getName(), crit);

            // The dates were already updated above, but if the storage query throws, the cached
            // list and distributor keep their previous values.
            this.distributor = distributor;
        }
    }

    @Override
    public void validate(String datasourceName) throws Exception {
    }

    @Override
    public void send(String datasourceName) throws Exception {
    }

    /**
     * Deletes by the model's id. The cached list is trimmed only when storage reports more than
     * zero deletions, so a delete that removes nothing leaves the list as it was. The list
     * datasource needs a refresh before the row disappears from its data.
     */
    public void delete(InquiryHeaderModel ihm) throws Exception {
        OID inquiryOid = new OID(Integer.valueOf(ihm.getId()));
        if (objectStorage.delete(Inquiry.class.getName(), inquiryOid) > 0) {
            inquiryList.removeOid(inquiryOid);
        }
    }

    @Override
    public void init(Object userParam) throws Exception {
        // Fetched by class name alone, without criteria; its OID then keys the inquiry query.
        Distributor distributor = (Distributor)objectStorage.get(Distributor.class.getName());
        AuCriteria crit;
        if (userParam != null && (userParam instanceof AuCriteria)) {
            // The caller's criteria object is used directly and is then extended with
            // DistributorId and Status below, so the passed object is modified.
            crit = (AuCriteria)userParam;
        } else {
            // Without explicit criteria, default to the current period's date range
            Period period = objectStorage.getCurrentPeriod();
            crit = new AuCriteria();
            crit.setCriterion("DateFrom", period.getStartDate().toString());
            crit.setCriterion("DateTo", period.getFinishDate().toString());
        }
        setDateFrom(crit.getCriterion("DateFrom"));
        setDateTo(crit.getCriterion("DateTo"));

        crit.setCriterion("DistributorId", distributor.getOid().toString());
        crit.setCriterion("Status", Integer.valueOf(1));
        inquiryList = (InquiryList)objectStorage.get(InquiryList.class.getName(), crit);

        this.distributor = distributor;
    }

    public String getDateFrom() {
        return this.dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return this.dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }
}
