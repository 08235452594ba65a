package ceab.aurora.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import ceab.aurora.business.AppSetting;
import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.Constants;
import ceab.aurora.business.InquiryList;
import ceab.aurora.business.OrderList;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.business.RegionList;
import ceab.aurora.business.SuperUserRole;
import ceab.aurora.business.User;
import ceab.aurora.business.UserAccount;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimList;
import ceab.aurora.business.is.AuthRequest;
import ceab.aurora.business.is.Group;
import ceab.aurora.business.is.News;
import ceab.aurora.business.is.NewsList;
import ceab.aurora.business.stock.StockDay;
import ceab.aurora.business.stock.StockDayListServer;
import ceab.aurora.business.stock.StockReport;
import ceab.aurora.business.stock.StockReportItem;
import ceab.aurora.client.newui.distributor.claims.data.DistributorClaimBOWrapper;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimHeaderModel;
import ceab.aurora.client.ui.Application;
import ceab.aurora.client.ui.AuToolkit;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.AuCriteria;
import core.aurora.service.Command;
import core.aurora.service.Directory;
import core.aurora.service.Message;
import core.aurora.service.OID;
import core.aurora.service.ObjectNotFoundException;
import core.aurora.service.ParamStorage;
import core.aurora.service.datatypes.AuDate;

import java.lang.reflect.Proxy;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.backend.BackEnd;

/**
 * Jobs of admin4 and manager4 (the information-support page, the link limit of the ASM's
 * distributors), of distributor4 (order tracking and delivery confirmation, a new claim, its form and the claim list, the drafts), the help items, the
 * stock calendar, the unlocking of a stock report, the posting of delivered orders into it and the deletion of a report day (old-UI ManagerApplet) and the Updater's version check, as the
 * programs ask the stand-in back end through DataBroker and the client MessageHandler.
 */
public class DataBrokerJobsTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private static BackEnd backEnd;
    private static DataBroker broker;

    @BeforeClass
    public static void logIn() throws Exception {
        backEnd = new BackEnd();
        backEnd.start(0);
        ParamStorage.loadParams();
        ParamStorage.setParam("aurora.server.base.url", "http://localhost:" + backEnd.getPort());
        AuToolkit.setApplication(adminApplication());
        broker = new DataBroker(AuToolkit.getApplication());
        AuCriteria credentials = new AuCriteria();
        credentials.setCriterion("Login", "admin");
        credentials.setCriterion("Password", "Admin2026");
        credentials.setCriterion("UserTypeCode", "4");
        // as AuthorizationOkAction: an administrator's user (type 4) with the account
        User user = new User(broker.getNextOid());
        user.setUserAccount(broker.authorize(UserAccount.class.getName(), credentials));
        broker.setAuthorizedUser(user);
    }

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    @Test
    public void createNewsReadsAllGroupsAsAList() throws Exception {
        Group group = new Group(-1, "Дистрибьюторы Москвы", "Дистрибьюторы Москвы");
        broker.add(group);
        OID oid = broker.saveBO(group);

        AuCriteria allGroups = new AuCriteria();
        allGroups.setCriterion("news.groups.filter", "allGroups");
        BusinessObjectList groups = (BusinessObjectList) broker.get(Group.class.getName(), allGroups);

        assertTrue(groups.containsOid(oid));
    }

    @Test
    public void theArchiveListsOnlyNewsPastTheirLastDay() throws Exception {
        OID archived = save(new News(null, "Прошлогодняя новость", 2, null, new Date(), new Date(System.currentTimeMillis() - 40 * DAY),
                new Date(System.currentTimeMillis() - 10 * DAY), 1, "?", null));
        OID current = save(new News(null, "Новость", 2, 1));

        NewsList archive = newsList(News.ARCHIVE);
        NewsList actual = newsList(News.ACTUAL);

        assertTrue(archive.containsOid(archived));
        assertFalse(archive.containsOid(current));
        assertTrue(actual.containsOid(current));
        assertFalse(actual.containsOid(archived));
        assertEquals(actual.size(), actual.getTotalObjectCount());
    }

    @Test
    public void theLoginHistoryHoldsTheLogin() throws Exception {
        AuthRequestList history = (AuthRequestList) broker.get(AuthRequestList.class.getName(),
                new AuCriteria("Session_Id", broker.getSessionNumber()));

        AuthRequest login = (AuthRequest) history.getBO(history.size() - 1);
        assertEquals("admin", login.getLogin());
        assertEquals(0, login.getRequestResult());
    }

    @Test
    public void theVersionCheckIsAnsweredUnderTheBusinessConnectorSession() throws Exception {
        Message message = new Message();
        message.setCommand(new Command("select", RegionList.class.getName()));
        message.setData(new AuCriteria());
        message.setSessionNumber("BUSINESSCONNECTOR");

        Message reply = MessageHandler.getInstance().send(message);

        assertEquals(Command.THIS_IS, reply.getCommand().getAction());
    }

    @Test
    public void assignDistributorsReadsTheLinkLimitByItsName() throws Exception {
        Constants limit = (Constants) broker.get(Constants.class.getName(), new AuCriteria("OID", "MaxLinkedDistributorsForSalesman"));

        assertTrue(Integer.parseInt(limit.getValue()) > 0);
    }

    @Test
    public void aSentStockReportIsUnlockedForEditing() throws Exception {
        StockReport report = new StockReport(OID.NEGATIVE);
        broker.add(report);
        OID oid = broker.sendBO(report);
        boolean editableWhenSent = ((StockReport) broker.get(StockReport.class.getName(), new AuCriteria("OID", oid.toString()))).isEditable();

        broker.unlock(StockReport.class.getName(), oid);

        assertFalse(editableWhenSent);
        assertTrue(((StockReport) broker.get(StockReport.class.getName(), new AuCriteria("OID", oid.toString()))).isEditable());
    }

    @Test
    public void theStockCalendarShowsTheStoredReportOnItsDay() throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("DistributorIds", "1001");
        criteria.setCriterion("DateFrom", "30.11.2026");
        criteria.setCriterion("DateTo", "03.01.2027");

        StockDayListServer days = (StockDayListServer) broker.get(StockDayListServer.class.getName(), criteria);

        assertNotNull(days.createStockDayList().getStockDay(new OID(1001), new AuDate("11.12.2026")));
    }

    @Test
    public void postingAddsTheDeliveredOrdersToTheStockReportOnce() throws Exception {
        int posted = broker.post(StockReport.class.getName(), new OID(7101));
        int postedAgain = broker.post(StockReport.class.getName(), new OID(7101));
        StockReport report = (StockReport) broker.get(StockReport.class.getName(), new AuCriteria("OID", "7101"));

        assertTrue(posted > 0);
        assertEquals(0, postedAgain);
        assertEquals(28, ((StockReportItem) report.seekItem(new OID(2002))).getReceived().intValue());
    }

    @Test(expected = ObjectNotFoundException.class)
    public void deletingAReportDayDeletesTheReportsOfTheDaysFromItOn() throws Exception {
        StockReport report = new StockReport(OID.NEGATIVE);
        report.setDistributorId(new OID(1003));
        report.setDate(new AuDate("14.12.2026"));
        broker.add(report);
        OID oid = broker.saveBO(report);
        AuCriteria day = new AuCriteria();
        day.setCriterion("DistributorId", "1003");
        day.setCriterion("Date", "13.12.2026");

        broker.delete(StockDay.class.getName(), day);

        broker.get(StockReport.class.getName(), new AuCriteria("OID", oid.toString()));
    }

    @Test
    public void aConfirmedDeliveryMovesTheOrderToTheDeliveredList() throws Exception {
        AuCriteria delivered = new AuCriteria();
        delivered.setCriterion("DistributorId", "1001");
        delivered.setCriterion("OrderStatusList", "900,1000");
        OrderList before = (OrderList) broker.get(OrderList.class.getName(), delivered);
        OrderStatus confirmed = new OrderStatus(OID.NEGATIVE);
        confirmed.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
        confirmed.setOrderId(new OID(5101));
        broker.add(confirmed);

        broker.saveBO(confirmed);
        OrderList after = (OrderList) broker.get(OrderList.class.getName(), delivered);

        assertTrue(before.containsOid(new OID(5102)));
        assertFalse(before.containsOid(new OID(5101)));
        assertTrue(after.containsOid(new OID(5101)));
    }

    @Test
    public void aClaimIsCreatedOnTheDeliveredOrder() throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OrderId", "5102");
        criteria.setCriterion("DistributorId", "1001");

        OID claimId = broker.create(Claim.class.getName(), criteria);
        criteria.setCriterion("ClaimId", claimId.toString());
        Claim claim = (Claim) broker.get(Claim.class.getName(), criteria);

        assertEquals(claimId, claim.getOid());
        assertEquals(new OID(1001), claim.getDistributorId());
        assertEquals(new OID(5102), claim.getOrder().getOid());
        assertFalse(claim.getReasons().isEmpty());
    }

    @Test
    public void aSentClaimIsListedWithTheClaimsOfItsDistributor() throws Exception {
        Claim claim = newClaimOnTheDeliveredOrder();
        claim.setState(Claim.State.SEND);
        broker.sendBO(claim);

        ClaimList ofDistributor = (ClaimList) broker.get(ClaimList.class.getName(), new AuCriteria("DistributorIds", "1001"));
        ClaimList ofAnother = (ClaimList) broker.get(ClaimList.class.getName(), new AuCriteria("DistributorIds", "1002"));

        assertTrue(ofDistributor.getFullGroupsList().contains(claim));
        assertTrue(ofAnother.getFullGroupsList().isEmpty());
    }

    @Test
    public void theNewClaimsFormShowsTheAsmOfTheDistributor() throws Exception {
        Claim claim = newClaimOnTheDeliveredOrder();

        ClaimHeaderModel header = (ClaimHeaderModel) new DistributorClaimBOWrapper().convertToDataModel(claim, ClaimHeaderModel.class.getName());

        assertEquals("Иванов И. И.", header.getAreaSalesManager());
    }

    @Test
    public void theDraftsAreTheInquiriesOfStatusZero() throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("Status", Integer.valueOf(0));
        criteria.setCriterion("DistributorId", "1001");

        InquiryList drafts = (InquiryList) broker.get(InquiryList.class.getName(), criteria);

        assertTrue(drafts.containsOid(new OID(5402)));
        assertFalse(drafts.containsOid(new OID(5401)));
    }

    @Test
    public void theHelpItemsReadTheSettingAndAccountOfTheUserType() throws Exception {
        AppSetting support = (AppSetting) broker.get(AppSetting.class.getName(), new AuCriteria("SettingName", "CEAB_HELP_SUPPORT_ADMINISTRATOR_URL"));
        AuCriteria userType = new AuCriteria();
        userType.setCriterion("UserTypeCode", 4);
        SuperUserRole account = (SuperUserRole) broker.get(SuperUserRole.class.getName(), userType);

        assertEquals("CEAB_HELP_SUPPORT_ADMINISTRATOR_URL", support.getName());
        assertEquals(new OID(4), account.getOid());
    }

    /** A new claim of distributor 1001 on its delivered order 5102, as the new claim form makes it. */
    private static Claim newClaimOnTheDeliveredOrder() throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("OrderId", "5102");
        criteria.setCriterion("DistributorId", "1001");
        criteria.setCriterion("ClaimId", broker.create(Claim.class.getName(), criteria).toString());
        return (Claim) broker.get(Claim.class.getName(), criteria);
    }

    private static OID save(News news) throws Exception {
        news.setOid(OID.NEGATIVE);
        broker.add(news);
        return broker.saveBO(news);
    }

    private static NewsList newsList(int filter) throws Exception {
        AuCriteria criteria = new AuCriteria();
        criteria.setCriterion("news.filter", String.valueOf(filter));
        criteria.setCriterion("is.news.page_num", "1");
        criteria.setCriterion("is.news.news_per_page", "100");
        return (NewsList) broker.get(NewsList.class.getName(), criteria);
    }

    /** admin4 as far as DataBroker asks it: user type 4, not an archive. */
    private static Application adminApplication() {
        return (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[]{Application.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getUserTypeCode":
                            return 4;
                        case "isArchiveApplication":
                        case "isFlavourMigration":
                            return false;
                        default:
                            return null;
                    }
                });
    }
}
