/*
 * Builds table columns for order and inquiry views from a fixed lookup. A static initializer fills
 * two EnumMaps, one for the localized title and one for the value accessor of each
 * OrderBOColumnEnum constant, and then only read-only views of them are kept. getColumn pairs the
 * title and accessor for a constant into a new AuTableColumn on each call.
 */
package ceab.aurora.client.ui.util;

import ceab.aurora.business.Inquiry;
import ceab.aurora.business.Order;
import ceab.aurora.business.OrderBO;
import ceab.aurora.client.service.Glossary;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.PropertyAccessor;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class OrderColumnHelper {

    private OrderColumnHelper() {

    }

    public static enum OrderColumnEnum {

    }

    public static enum OrderBOColumnEnum {
	DistributorCode, DistributorName, InquirySapCode, OrderSapCode, Currency, DateCreation, DateDelivery, Remark, Address, ActiveAddress, InquiryCustomer, InquiryNumber, InquiryDateSend, OrderInquiryDescription, InquiryLoadingMapping
    };

    /**
     * The titles and accessors are keyed by the same enum constants, and getColumn reads both maps
     * with the same key.
     */
    private static final Map<OrderBOColumnEnum, String> inquiryGrossary;
    private static final Map<OrderBOColumnEnum, ObjectAccessor> inquiryAccessors;

    static {
	Map<OrderBOColumnEnum, String> iGrossary = new EnumMap<OrderBOColumnEnum, String>(
		OrderBOColumnEnum.class);
	Map<OrderBOColumnEnum, ObjectAccessor> iAccessors = new EnumMap<OrderBOColumnEnum, ObjectAccessor>(
		OrderBOColumnEnum.class);
	// The read-only views are created before the maps are filled; they show entries added later
	// through iGrossary and iAccessors, which stay local to this block, so the stored maps cannot
	// change after class initialization.
	inquiryGrossary = Collections.unmodifiableMap(iGrossary);
	inquiryAccessors = Collections.unmodifiableMap(iAccessors);
	
	addColumn(OrderBOColumnEnum.InquiryCustomer, iGrossary, iAccessors,
		Glossary.get("glossary.inquiry.user"), Inquiry.User_OA);

	addColumn(OrderBOColumnEnum.InquiryNumber, iGrossary, iAccessors,
		Glossary.get("glossary.inquiry.number"), Inquiry.Number_OA);

	addColumn(OrderBOColumnEnum.InquiryDateSend, iGrossary, iAccessors,
		Glossary.get("glossary.send_date"), Inquiry.OrderDate_OA);

	addColumn(OrderBOColumnEnum.OrderInquiryDescription, iGrossary,
		iAccessors, Glossary.get("glossary.inquiry"),
		Order.InquiryDescription_OA);

	addColumn(OrderBOColumnEnum.DistributorName, iGrossary, iAccessors,
		Glossary.get("glossary.distributor.name"),
		OrderBO.DistributorName_OA);

	addColumn(OrderBOColumnEnum.DistributorCode, iGrossary, iAccessors,
		Glossary.get("glossary.distributor.sapcode"),
		OrderBO.DistributorCode_OA);

	addColumn(OrderBOColumnEnum.InquirySapCode, iGrossary, iAccessors,
		Glossary.get("glossary.inquiry.sapcode"), Inquiry.SapCode_OA);

	addColumn(OrderBOColumnEnum.OrderSapCode, iGrossary, iAccessors,
		Glossary.get("glossary.order.sapcode"), OrderBO.SapCode_OA);

	addColumn(OrderBOColumnEnum.Currency, iGrossary, iAccessors,
		Glossary.get("glossary.currency"), OrderBO.CurrencyName_OA);

	addColumn(OrderBOColumnEnum.DateCreation, iGrossary, iAccessors,
		Glossary.get("glossary.create_date"), OrderBO.CreateDate_OA);

	addColumn(OrderBOColumnEnum.Remark, iGrossary, iAccessors,
		Glossary.get("glossary.remark"), OrderBO.Remark_OA);

	// ActiveAddress and Address share one title but read different accessors.
	addColumn(OrderBOColumnEnum.ActiveAddress, iGrossary, iAccessors,
		Glossary.get("glossary.address.name"),
		OrderBO.DistributorActiveAddress_OA);

	addColumn(OrderBOColumnEnum.Address, iGrossary, iAccessors,
		Glossary.get("glossary.address.name"), OrderBO.Address_OA);

	// Uses a reflective accessor on the Inquiry property "requestDeliveryDate" in place of a
	// predefined accessor constant.
	addColumn(OrderBOColumnEnum.DateDelivery, iGrossary, iAccessors,
		Glossary.get("glossary.inquiry.delivery_date"),
		PropertyAccessor.createAccessor("requestDeliveryDate",
			Inquiry.class));

	addColumn(OrderBOColumnEnum.InquiryLoadingMapping, iGrossary,
		iAccessors, Glossary.get("glossary.inquiry.loading_mapping"),
		Inquiry.LoadingMapping_OA);

    }

    /**
     * Returns a fresh column each time, so callers may configure it without affecting other
     * tables.
     */
    public static AuTableColumn getColumn(OrderBOColumnEnum column) {
	return new AuTableColumn(inquiryGrossary.get(column),
		inquiryAccessors.get(column));
    }

    /**
     * Writes the title and accessor together so the two maps always hold the same key set.
     */
    private static void addColumn(OrderBOColumnEnum column,
	    Map<OrderBOColumnEnum, String> iGrossary,
	    Map<OrderBOColumnEnum, ObjectAccessor> iAccessors, String title,
	    ObjectAccessor accessor) {
	iGrossary.put(column, title);
	iAccessors.put(column, accessor);
    }
}
