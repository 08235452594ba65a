/*
 * Checks the whole path of the claim creation transformer: init creates a claim for an order, the
 * datasources show it, update applies edits, and send sends it. The storage proxy records the
 * criteria of each create call and returns OID 300. Its get returns the prepared order or claim by
 * class name, its sendBO records each argument in sent, and it gives a Distributor as the
 * authorized user. The test makes both datasources before init and checks the create criteria and
 * the claim's order. It then fills every header field and one item row, updates both, and calls
 * send with the header datasource name.
 */
package ceab.aurora.client.newui.distributor.claims.data.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import ceab.aurora.business.Address;
import ceab.aurora.business.Distributor;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderStatus;
import ceab.aurora.business.SalesMan;
import ceab.aurora.business.claims.Claim;
import ceab.aurora.business.claims.ClaimItem;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimHeaderModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimItemModel;
import ceab.aurora.client.newui.distributor.claims.data.model.ClaimsModelDescriptorsFactory;
import ceab.aurora.client.ui.Application;
import ceab.aurora.service.ObjectStorage;

import core.aurora.business.Currency;
import core.aurora.service.AuCriteria;
import core.aurora.service.Directory;
import core.aurora.service.OID;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DistributorCreateClaimTransformerTest {

    /**
     * A claim made from a delivered order is created for that order and the distributor, its header
     * naming the distributor's area sales manager; once the header is filled in and a damaged box is entered, sending it sends the claim, in state 1
     * (a damage sorting act is needed).
     */
    @Test
    public void createsAndSendsAClaimForADeliveredOrder() throws Exception {
        // The order carries a currency, a delivery address with a SAP code, and a status whose
        // operation is CONFIRM_DELIVERY.
        final Order order = new Order(5001);
        order.setCurrency(new Currency(1, "RUB", "Рубль"));
        Address address = new Address(new OID(21), "Склад на Лесной");
        address.setSapCode("200001");
        order.setAddress(address);
        OrderStatus delivered = new OrderStatus(new OID(7));
        delivered.setOperation(Directory.OPERATION.CONFIRM_DELIVERY);
        order.addStatus(delivered);
        // The only claim item has 12 pieces per case, 10 cases by documentation and 10.0 cases for
        // sale. The edited row later sets 9.0 for sale and 1 damaged box, and 9 plus 1 gives the
        // 10 documented cases.
        ClaimItem item = new ClaimItem(new OID(11));
        item.setPiecePerCase(12);
        item.setDocumentationCasesCount(10);
        item.setForSaleCasesCount(new AuDoubleCounter(10.0));
        // This is the claim returned by a get of the Claim class, already holding the distributor,
        // the area sales manager and the item.
        final Claim created = new Claim(new OID(300));
        created.setDistributor(new Distributor(1001));
        SalesMan asm = new SalesMan(new OID(77));
        asm.setName("Иванов И. И.");
        created.setAreaSalesManager(asm);
        created.add(item);
        final List<AuCriteria> createdWith = new ArrayList<>();
        final List<Object> sent = new ArrayList<>();
        final ObjectStorage storage = (ObjectStorage) Proxy.newProxyInstance(ObjectStorage.class.getClassLoader(),
                new Class[]{ObjectStorage.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getAuthorizedUser":
                            return new Distributor(1001);
                        case "create":
                            // Only args[1] of create is read, as the criteria; args[0] is not
                            // checked.
                            createdWith.add((AuCriteria) args[1]);
                            return new OID(300);
                        case "get":
                            if (Order.class.getName().equals(args[0])) {
                                return order;
                            }
                            // A get of any class other than Order or Claim returns null.
                            return Claim.class.getName().equals(args[0]) ? created : null;
                        case "sendBO":
                            sent.add(args[0]);
                            return null;
                        default:
                            return null;
                    }
                });
        Application application = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                new Class[]{Application.class},
                (proxy, method, args) -> method.getName().equals("getObjectStorage") ? storage : null);

        DistributorCreateClaimTransformer transformer =
                new DistributorCreateClaimTransformer(application, null);
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor("CREATE_CLAIM_HEADERMODEL_MODEL_DS"));
        transformer.makeDatasource(ClaimsModelDescriptorsFactory.createTableDescriptor("CREATE_CLAIM_ITEMMODEL_MODEL_DS"));
        // init receives criteria built from the order's OID 5001. The test expects create to
        // receive that id as OrderId and the authorized distributor's id as DistributorId, both as
        // strings.
        transformer.init(new AuCriteria(new OID(5001)));

        assertEquals("5001", createdWith.get(0).getCriterion("OrderId"));
        assertEquals("1001", createdWith.get(0).getCriterion("DistributorId"));
        // assertSame requires the claim to hold the very order instance the storage returned.
        assertSame(order, transformer.getClaim().getOrder());

        ClaimHeaderModel header = (ClaimHeaderModel) transformer
                .getDatasource("CREATE_CLAIM_HEADERMODEL_MODEL_DS").getData(null);
        assertEquals("Иванов И. И.", header.getAreaSalesManager());
        // Every header field is set before update, and send below is expected to go through with
        // these values.
        header.setSealNumber("S-1");
        header.setSealNumberDoc("S-1");
        header.setSealState("цела");
        header.setTemperatureCondition("норма");
        header.setLoadingGoodsRemark("нет");
        header.setBalingTapeState("цела");
        header.setContainerState("норма");
        header.setOtherRemark("нет");
        header.setDistributorWHContacts("+7 000 000-00-00");
        header.setDistributorResponsiblePerson("Иванов И.");
        transformer.update("CREATE_CLAIM_HEADERMODEL_MODEL_DS", header);
        // The first item row is expected to stand for the claim's one ClaimItem.
        ClaimItemModel row = (ClaimItemModel) ((List) transformer
                .getDatasource("CREATE_CLAIM_ITEMMODEL_MODEL_DS").getData(null)).get(0);
        row.setDamagedBoxesCount(new AuInteger(1));
        row.setDamagedPiecesCount(new AuInteger(0));
        row.setForSaleCasesCount(new AuDouble(9.0));
        transformer.update("CREATE_CLAIM_ITEMMODEL_MODEL_DS", row);
        // send takes the header datasource name. The sent object is cast to Claim, so sendBO is
        // expected to receive the claim itself.
        transformer.send("CREATE_CLAIM_HEADERMODEL_MODEL_DS");

        assertEquals(1, sent.size());
        // Exactly one send, and the claim sent must be in state 1.
        assertEquals(1, ((Claim) sent.get(0)).getState());
    }
}
