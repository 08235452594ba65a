/*
 * Checks the change tracking of MasterDataCalendarFormTransformer for calendar intervals. setUp
 * loads one page holding a sales-out calendar with a single closed interval; each test then
 * reloads an edited model of that calendar and reads the modified-row count. The edited model
 * differs from the loaded calendar only in its interval bounds, so the count reflects the interval
 * comparison alone.
 */
package compass.aurora.client.newui.compass.masterdata.data.impl;

import static org.junit.Assert.assertEquals;

import compass.aurora.business.CompassCalendarBO;
import compass.aurora.business.CompassCalendarIntervalBO;
import compass.aurora.business.CompassCalendarList;
import compass.aurora.business.CompassCalendarTypeBO;
import compass.aurora.business.CompassCalendarTypeList;
import compass.aurora.client.newui.compass.masterdata.data.model.CompassCalendarDateModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModel;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarIntervalModelList;
import compass.aurora.client.newui.compass.masterdata.data.model.MasterDataCalendarModel;
import compass.aurora.client.newui.compass.masterdata.data.model.descriptors.MasterDataCalendarModelDescriptor;
import compass.aurora.client.ui.Application;
import compass.aurora.service.ObjectStorage;
import compass.aurora.service.SearchParameterList;

import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Job "master data: sales-out calendar": a calendar row is marked changed when its closed
 * interval is moved, and not when the same interval comes back from the form.
 */
public class MasterDataCalendarFormTransformerTest {

    private static final String DS = "MASTERDATACALENDARMODEL_MODEL_DS";

    /**
     * Built afresh by setUp before each test, so every count starts from the just-loaded page.
     */
    private MasterDataCalendarFormTransformer transformer;

    @Before
    public void setUp() throws Exception {
        CompassCalendarTypeBO salesOut = new CompassCalendarTypeBO(2);
        salesOut.setCalendarTypeCode("SO");
        CompassCalendarTypeList types = new CompassCalendarTypeList();
        types.add(salesOut);

        CompassCalendarBO calendar = new CompassCalendarBO(5);
        calendar.setCalendarName("SO-RU");
        calendar.setCompassCalendarTypeBO(salesOut);
        // This is the loaded calendar's single interval; the first reload sends the same bounds
        // back.
        calendar.getDateIntervalList().add(new CompassCalendarIntervalBO(date("01.02.2027"), date("05.02.2027")));
        CompassCalendarList page = new CompassCalendarList();
        page.add(calendar);

        ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    // Any page request gets the same one-calendar page, whatever its criteria.
                    if (method.getName().equals("searchFilteredPageData")) {
                        return page;
                    }
                    // The calendar type list is read by class name; its type carries code SO, the
                    // code the edited model uses.
                    if (method.getName().equals("get") && CompassCalendarTypeList.class.getName().equals(args[0])) {
                        return types;
                    }
                    return null;
                });
        Application application = (Application) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{Application.class}, (proxy, method, args) ->
                        method.getName().equals("getObjectStorage") ? storage : null);

        transformer = new MasterDataCalendarFormTransformer(application, null, 50);
        transformer.makeDatasource(new MasterDataCalendarModelDescriptor(DS));
        Map<String, SearchParameterList<String>> param = new HashMap<>();
        param.put("Calendar name", new SearchParameterList<>());
        param.put("Calendar type code", new SearchParameterList<>());
        transformer.init(param);
        // Loading page 0 puts the calendar in place before the reloads.
        transformer.loadDataOfPage(0);
    }

    @Test
    public void movedIntervalMarksTheCalendarChanged() throws Exception {
        transformer.reload(DS, edited("01.02.2027", "05.02.2027"));
        // With equal bounds the row must not count as changed.
        assertEquals(0, transformer.getModifiedRowsCount());

        // The finish moves two days later, so the same row now counts once.
        transformer.reload(DS, edited("01.02.2027", "07.02.2027"));
        assertEquals(1, transformer.getModifiedRowsCount());
    }

    /**
     * Builds the calendar as the form would return it: id 5, name and type code as loaded, one
     * interval with the given bounds and an empty date list.
     */
    private static MasterDataCalendarModel edited(String start, String finish) {
        MasterDataCalendarModel model = new MasterDataCalendarModel(5);
        model.setCalendarName("SO-RU");
        model.setCompassCalendarTypeBOCalendarTypeCode("SO");
        MasterDataCalendarIntervalModel interval = new MasterDataCalendarIntervalModel(1);
        interval.setStartDate(date(start));
        interval.setFinishDate(date(finish));
        MasterDataCalendarIntervalModelList intervals = new MasterDataCalendarIntervalModelList(0);
        intervals.add(interval);
        model.setCalendarIntervalModelList(intervals);
        // The date list is set empty so that both reloads differ only in the interval.
        model.setCompassCalendarDateModelList(new CompassCalendarDateModelList(0));
        return model;
    }

    /**
     * Parses day.month.year text with the pattern given to AuDate.
     */
    private static AuDate date(String ddMMyyyy) {
        return new AuDate(ddMMyyyy, "dd.MM.yyyy");
    }
}
