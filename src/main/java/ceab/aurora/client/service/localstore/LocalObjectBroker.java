/*
 * Keeps ImpExp wrappers as text files in the local store folder. save, get and delete use a
 * per-user file named after a business class. export and importBO use an external file whose name
 * comes from a one-shot application property, or else from createExternalFileName, which
 * subclasses override. Each name starts with the folder and a sap code from getSapCode.
 */
package ceab.aurora.client.service.localstore;

import ceab.aurora.business.DiscountList;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.OrderBO;
import ceab.aurora.business.User;
import ceab.aurora.business.impexp.IEArchiveQuotaList;
import ceab.aurora.business.impexp.IEPersonalQuota;
import ceab.aurora.business.impexp.ImpExp;
import ceab.aurora.business.quota.ArchiveQuotaList;
import ceab.aurora.business.quota.PersonalQuota;
import ceab.aurora.business.stock.SocratReport;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.client.ui.Application;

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
     * This field is static, so constructing any broker with an application replaces it for all
     * instances and subclasses.
     */
    protected static Application application = null;

    public LocalObjectBroker(Application app) {
	application = app;
    }

    public LocalObjectBroker() {
    }

    /**
     * Returns the saved text for the class, or null when no file exists yet.
     */
    public String get(String className) throws Exception {
	try {
	    return readFromFile(getLocalSavingFileName(className));
	} catch (FileNotFoundException fe) {
	    return null;
	}
    }

    public OID save(BusinessObject bo) throws Exception {

	ImpExp impExpBO = (ImpExp) bo;

	// The file is named after the wrapped object's class. A second save for the same user and
	// class overwrites the first.
	writeImpExpToFile(getLocalSavingFileName(impExpBO.getBO().getClass().getName()), impExpBO);

	return bo.getOid();
    }

    public int delete(BusinessObject bo) throws Exception {
	int deleted = 0;
	// The name comes from the passed object's own class, unlike save, which uses the wrapped
	// class. Returns 0 when no file exists and 1 when one is deleted. A failed delete throws.
	File file = new File(getLocalSavingFileName(bo.getClass().getName()));
	if (file.exists()) {
	    if (!file.delete())
		throw new AuErrorException("Не удается удалить локально сохраненный файл.");
	    deleted++;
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

	writeImpExpToFile(getExternalFileName(bo), impExpBO);

	return bo.getOid();
    }

    private void writeImpExpToFile(String fileName, ImpExp bo) throws Exception {

	String s = bo.getBody();

	FileOutputStream file = new FileOutputStream(fileName);
	try {

	    // The body is encoded with the platform default charset, matching the decoding in
	    // readFromFile.
	    file.write(s.getBytes());

	} finally {
	    file.close();
	}
    }

    public BusinessObject importBO(BusinessObject bo) throws Exception {
	// The passed wrapper is filled in place and returned.
	String content = readFromFile(getExternalFileName(bo));
	((ImpExp) bo).setBody(content);
	return bo;
    }

    private String readFromFile(String fileName) throws Exception {
	FileInputStream file = new FileInputStream(fileName);
	ByteArrayOutputStream outStream = new ByteArrayOutputStream();
	try {

	    // Reads byte by byte and stops at end of file or at the first zero byte.
	    for (int b = file.read(); b > 0; b = file.read()) {
		outStream.write(b);
	    }
	} finally {
	    file.close();
	}
	return new String(outStream.toByteArray());
    }

    private Application getApplication() {
	// Falls back to LocalStoreBroker's application when no broker has set one.
	return application == null ? LocalStoreBroker.getApplication() : application;
    }

    public static String getSapCode(Application app, BusinessObject bo) throws AuException {
	try {
	    User user = app.getObjectStorage().getAuthorizedUser();
	    String sapcode;
	    // Type 1 users are treated as distributors, and spaces are removed from their code, e.g.
	    // "D 001" becomes "D001". Type 3 users give their own sap code. Other users get the code
	    // from the object: only the types below qualify, and anything else yields "".
	    if (user.getUserAccount().getUserTypeCode().toInt() == 1){ // Используется из под дистрибутора
		Distributor d = (Distributor) user;
		sapcode = d.getDistributorCode().replaceAll(" ","");
	    } else if (user.getUserAccount().getUserTypeCode().toInt() == 3){
		sapcode = user.getSapCode();
	    } else if (bo instanceof StockReport){ //Отчет об остатках
		StockReport r = (StockReport) bo;
		sapcode = r.getDistributorCode().replaceAll(" ","");
	    } else if (bo instanceof OrderBO) { //Заказы
		OrderBO r = (OrderBO) bo;
		sapcode = r.getDistributorCode().replaceAll(" ","");
	    } else if (bo instanceof SocratReport) {
		SocratReport r = (SocratReport) bo;
		sapcode = r.getDistributorCode().replaceAll(" ","");
	    } else if (bo instanceof ArchiveQuotaList
		    || bo instanceof IEArchiveQuotaList
		    || bo instanceof PersonalQuota
		    || bo instanceof IEPersonalQuota
		    || bo instanceof DiscountList) {
		// Any failure while loading the Distributor yields an empty code instead of an error.
		try {
		    Distributor d = (Distributor) app.getObjectStorage().get(Distributor.class.getName());
		    sapcode = d.getDistributorCode().replaceAll(" ","");
		} catch (Exception e) {
		    //ignore
		    sapcode = "";
		}
	    } else {
		sapcode = "";
	    }
	    return sapcode;
	} catch (AuException e) {
	    if (bo instanceof ImpExp)
		bo = ((ImpExp) bo).getBO();

	    if (bo instanceof OrderBO) {
		OrderBO o = (OrderBO) bo;
		return o.getDistributor().getSapCode();
	    }
	    if (bo instanceof StockReport) {
		StockReport r = (StockReport) bo;
		return r.getDistributorSapCode();
	    }
	    throw e;
	}
    }

    private String getLocalSavingFileName(String boClassname) throws AuException {
	// The object is null here, so only type 1 and 3 users get a code. Others get folder + "-" +
	// class name, and a lookup failure is rethrown.
	return getLocalStoreFolder() + getSapCode(getApplication(), null) + "-" + boClassname;
    }

    private String getExternalFileName(BusinessObject bo) throws AuException {
	String fileName = (String) getApplication().getProperty("import-filename");
	if (fileName == null || "".equals(fileName)) {
	    fileName = createExternalFileName(getApplication(), bo);
	} else {
	    // The property is cleared after one use, so the next import or export falls back to the
	    // generated name.
	    getApplication().putProperty("import-filename", null);
	}

	return fileName;
    }

    /**
     * Default name is the folder + sapcode + "-" + the inner object's simple class name + ".txt".
     */
    protected String createExternalFileName(Application app, BusinessObject bo) throws AuException {

	BusinessObject realBO = bo;
	if (bo instanceof ImpExp) {
	    realBO = ((ImpExp) bo).getBO();
	}

	return getLocalStoreFolder() + getSapCode(app, realBO) + "-" + realBO.getClass().getSimpleName() + ".txt";
    }
}
