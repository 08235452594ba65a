/*
 * Stores import/export objects as text files in the local store folder, with each file name built
 * from the user's SAP code. Local saving names a file as folder plus code plus "-" plus the full
 * class name. Export and import use a one-shot "import-filename" property, or else folder plus
 * code plus "-" plus the simple class name plus ".txt". The SAP code comes from getSapCode, which
 * picks it by the authorized user's type or, failing that, from the business object. In both
 * directions the content passes through an ImpExp object's body.
 */
package compass.aurora.client.service.localstore;

import compass.aurora.business.DiscountList;
import compass.aurora.business.Distributor;
import compass.aurora.business.OrderBO;
import compass.aurora.business.User;
import compass.aurora.business.impexp.IEArchiveQuotaList;
import compass.aurora.business.impexp.IEPersonalQuota;
import compass.aurora.business.impexp.ImpExp;
import compass.aurora.business.quota.ArchiveQuotaList;
import compass.aurora.business.quota.PersonalQuota;
import compass.aurora.business.stock.SocratReport;
import compass.aurora.business.stock.StockReport;
import compass.aurora.client.ui.Application;

import core.aurora.business.BusinessObject;
import core.aurora.service.AuErrorException;
import core.aurora.service.AuException;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class LocalObjectBroker {

    /**
     * The field is static, so constructing any broker with an application replaces it for all
     * instances; while it is null, getApplication falls back to LocalStoreBroker.
     */
    protected static Application application = null;

    public LocalObjectBroker(Application app) {
        application = app;
    }

    public LocalObjectBroker() {
    }

    /**
     * Returns the saved text, or null when no file has been saved for that class.
     */
    public String get(String className) throws Exception {
        try {
            return readFromFile(this.getLocalSavingFileName(className));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public OID save(BusinessObject bo) throws Exception {
        ImpExp impExpBO = (ImpExp) bo;
        // The file is named after the wrapped object's class, not the ImpExp wrapper's, so get
        // must be called with that inner class name.
        String boClassName = impExpBO.getBO().getClass().getName();
        this.writeImpExpToFile(this.getLocalSavingFileName(boClassName), impExpBO);
        return bo.getOid();
    }

    public int delete(BusinessObject bo) throws Exception {
        int deleted = 0;
        // Here the name comes from the passed object's own class. The method returns 1 when a file
        // was removed and 0 when none existed, and it throws when removal fails.
        File file = new File(this.getLocalSavingFileName(bo.getClass().getName()));
        if (file.exists()) {
            if (file.delete()) {
                deleted++;
            } else {
                throw new AuErrorException("Не удается удалить локально сохраненный файл.");
            }
        }
        return deleted;
    }

    public static String getLocalStoreFolder() {
        return LocalStoreBroker.FOLDER;
    }

    public OID export(BusinessObject bo) throws Exception {
        ImpExp impExpBO = (ImpExp) bo;
        String s = impExpBO.getBody();
        LoggerContainer.debug("Экспорт объекта " + bo.getClass().getSimpleName() + " " + s);
        this.writeImpExpToFile(this.getExternalFileName(bo), impExpBO);
        return bo.getOid();
    }

    private void writeImpExpToFile(String fileName, ImpExp bo) throws Exception {
        String s = bo.getBody();
        FileOutputStream file = new FileOutputStream(fileName);
        try {
            // The body is written as bytes in the platform's default charset, which readFromFile
            // uses again to decode.
            file.write(s.getBytes());
        } finally {
            file.close();
        }
    }

    public BusinessObject importBO(BusinessObject bo) throws Exception {
        String content = this.readFromFile(this.getExternalFileName(bo));
        ((ImpExp) bo).setBody(content);
        return bo;
    }

    private String readFromFile(String fileName) throws Exception {
        FileInputStream file = new FileInputStream(fileName);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        try {
            // Reading stops at the end of the stream (-1) and also at the first zero byte, because
            // the loop continues only while b is positive.
            for (int b = file.read(); b > 0; b = file.read()) {
                outStream.write(b);
            }
        } finally {
            file.close();
        }
        return new String(outStream.toByteArray());
    }

    private Application getApplication() {
        return (application == null) ? LocalStoreBroker.getApplication() : application;
    }

    public static String getSapCode(Application app, BusinessObject bo) throws AuException {
        String sapcode;
        try {
            User user = app.getObjectStorage().getAuthorizedUser();
            // User type code 1 takes the distributor's own code and code 3 takes the user's SAP
            // code, while any other type derives the code from the business object. Spaces are
            // removed, so "12 345" becomes "12345".
            if (user.getUserAccount().getUserTypeCode().toInt() == 1) {
                Distributor d = (Distributor) user;
                sapcode = d.getDistributorCode().replaceAll(" ", "");
            } else if (user.getUserAccount().getUserTypeCode().toInt() == 3) {
                sapcode = user.getSapCode();
            } else {
                if (bo instanceof StockReport) {
                    StockReport r = (StockReport) bo;
                    sapcode = r.getDistributorCode().replaceAll(" ", "");
                } else if (bo instanceof OrderBO) {
                    OrderBO r = (OrderBO) bo;
                    sapcode = r.getDistributorCode().replaceAll(" ", "");
                } else if (bo instanceof SocratReport) {
                    SocratReport r = (SocratReport) bo;
                    sapcode = r.getDistributorCode().replaceAll(" ", "");
                } else if ((bo instanceof ArchiveQuotaList)
                        || (bo instanceof IEArchiveQuotaList)
                        || (bo instanceof PersonalQuota)
                        || (bo instanceof IEPersonalQuota)
                        || (bo instanceof DiscountList))
                {
                    // If looking up the stored Distributor fails, the code is left empty rather
                    // than failing the call.
                    try {

                        Distributor d = (Distributor) app.getObjectStorage().get(
                                Distributor.class.getName());
                        sapcode = d.getDistributorCode().replaceAll(" ", "");
                    } catch (Exception e1) {
                        sapcode = "";
                    }

                } else {
                    sapcode = "";
                }
            }
        } catch (AuException e) {
            if (bo instanceof ImpExp) {
                bo = ((ImpExp) bo).getBO();
            }
            if (bo instanceof OrderBO) {
                OrderBO o = (OrderBO) bo;
                return o.getDistributor().getSapCode();
            } else if (bo instanceof StockReport) {
                StockReport r = (StockReport) bo;
                return r.getDistributorSapCode();
            } else {
                throw e;
            }
        }
        return sapcode;
    }

    private String getLocalSavingFileName(String boClassname) throws AuException {
        // A null object means the code depends only on the user type. Other types give an empty
        // code, and the AuException fallback finds no order or stock report, so it rethrows.
        return getLocalStoreFolder() + getSapCode(this.getApplication(), null) + "-" + boClassname;
    }

    private String getExternalFileName(BusinessObject bo) throws AuException
    {
        // A non-empty "import-filename" property is used once and then cleared, so the next call
        // builds the default name.
        String fileName = (String) getApplication().getProperty("import-filename");
        if ((fileName == null) || "".equals(fileName)) {
            fileName = this.createExternalFileName(getApplication(), bo);
        } else {
            getApplication().putProperty("import-filename", null);
        }
        return fileName;
    }

    protected String createExternalFileName(Application app, BusinessObject bo) throws AuException
    {
        BusinessObject realBO = (bo instanceof ImpExp) ? ((ImpExp) bo).getBO() : bo;

        // For SAP code "12345" and an Inquiry, this yields the folder followed by
        // "12345-Inquiry.txt".
        return getLocalStoreFolder() + getSapCode(app, realBO) + "-" + realBO.getClass().getSimpleName()
                + ".txt";
    }
}
