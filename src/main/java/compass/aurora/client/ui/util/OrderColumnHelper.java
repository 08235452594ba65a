/*
 * Builds table columns for order and inquiry lists. A static block maps each OrderBOColumnEnum
 * constant to a localized title from Glossary and to an ObjectAccessor that reads the cell value.
 * getColumn joins the two into a new AuTableColumn on each call. The maps are filled when the
 * class initializes, before getColumn can read them, and no code outside the static block can
 * change them.
 */
package compass.aurora.client.ui.util;

import compass.aurora.business.Inquiry;
import compass.aurora.business.Order;
import compass.aurora.business.OrderBO;
import compass.aurora.client.service.Glossary;

import core.aurora.client.ui.AuTableColumn;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.PropertyAccessor;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

public class OrderColumnHelper {

	/**
	 * Identifies the columns getColumn can build; the static block registers every constant.
	 */
	public enum OrderBOColumnEnum
	{
		DistributorCode,
		DistributorName,
		
		InquirySapCode,
		OrderSapCode,

		
		Currency,
		
		DateCreation,
		DateDelivery,
		
		Remark,
		
		Address,
		ActiveAddress,
		
		InquiryCustomer,
		InquiryNumber,
		InquiryDateSend,
		OrderInquiryDescription
		
		;
	}
	
	
	public  enum OrderColumnEnum
	{
		;
		
		
	}
	
	/**
	 * Column titles keyed by column. The map is exposed only as an unmodifiable view of the map
	 * filled below; inquiryAccessors is built the same way.
	 */
	private static final Map<OrderBOColumnEnum, String> inquiryGrossary;
	private static final Map<OrderBOColumnEnum, ObjectAccessor> inquiryAccessors;
	
	
	
	static {
		Map<OrderBOColumnEnum, String> iGrossary = new EnumMap<OrderBOColumnEnum, String>(OrderBOColumnEnum.class);
		Map<OrderBOColumnEnum, ObjectAccessor> iAccessors = new EnumMap<OrderBOColumnEnum, ObjectAccessor>(OrderBOColumnEnum.class);
		
		// The unmodifiable views wrap the live maps, so the addColumn calls after this line still
		// show up in them.
		inquiryGrossary = Collections.unmodifiableMap(iGrossary);
		inquiryAccessors = Collections.unmodifiableMap(iAccessors);
		

		addColumn(OrderBOColumnEnum.InquiryCustomer, iGrossary, iAccessors,  Glossary.get("glossary.inquiry.user"), Inquiry.User_OA);
		addColumn(OrderBOColumnEnum.InquiryNumber, iGrossary, iAccessors,  Glossary.get("glossary.inquiry.number"), Inquiry.Number_OA);
		addColumn(OrderBOColumnEnum.InquiryDateSend, iGrossary, iAccessors, Glossary.get("glossary.send_date"), Inquiry.OrderDate_OA);
		addColumn(OrderBOColumnEnum.OrderInquiryDescription, iGrossary, iAccessors,  Glossary.get("glossary.inquiry"), Order.InquiryDescription_OA);
		
		addColumn(OrderBOColumnEnum.DistributorName, iGrossary, iAccessors,  Glossary.get("glossary.distributor.name"), OrderBO.DistributorName_OA);
		addColumn(OrderBOColumnEnum.DistributorCode, iGrossary, iAccessors,  Glossary.get("glossary.distributor.sapcode"), OrderBO.DistributorCode_OA);
		addColumn(OrderBOColumnEnum.InquirySapCode, iGrossary, iAccessors,  Glossary.get("glossary.inquiry.sapcode"), Inquiry.SapCode_OA);
		addColumn(OrderBOColumnEnum.OrderSapCode, iGrossary, iAccessors,  Glossary.get("glossary.order.sapcode"), OrderBO.SapCode_OA);

		addColumn(OrderBOColumnEnum.Currency, iGrossary, iAccessors,  Glossary.get("glossary.currency"), OrderBO.CurrencyName_OA);
		
		addColumn(OrderBOColumnEnum.DateCreation, iGrossary, iAccessors,  Glossary.get("glossary.create_date"), OrderBO.CreateDate_OA);
		addColumn(OrderBOColumnEnum.Remark, iGrossary, iAccessors,  Glossary.get("glossary.remark"), OrderBO.Remark_OA);
		
		addColumn(OrderBOColumnEnum.ActiveAddress, iGrossary, iAccessors, Glossary.get("glossary.address.name"), OrderBO.DistributorActiveAddress_OA);
		// ActiveAddress and Address share the same title and differ only in their accessor.
		addColumn(OrderBOColumnEnum.Address, iGrossary, iAccessors, Glossary.get("glossary.address.name"), OrderBO.Address_OA);
		
		// This column reads Inquiry's requestDeliveryDate property by name through
		// PropertyAccessor rather than through a predefined accessor constant.
		addColumn(OrderBOColumnEnum.DateDelivery, iGrossary, iAccessors, Glossary.get("glossary.inquiry.delivery_date"),  PropertyAccessor.createAccessor("requestDeliveryDate", Inquiry.class));
	}
	
	
	
	private OrderColumnHelper () {
		
	}
	
	
	/**
	 * Each call creates a separate AuTableColumn from the registered title and accessor.
	 */
	public static AuTableColumn getColumn(OrderBOColumnEnum column) {

		return new AuTableColumn(inquiryGrossary.get(column), inquiryAccessors.get(column));
	}
	
	
	/**
	 * Writes title and accessor under the same key, so each column has an entry in both maps.
	 */
	private static void addColumn(OrderBOColumnEnum column, Map<OrderBOColumnEnum, String> iGrossary,
			Map<OrderBOColumnEnum, ObjectAccessor> iAccessors, String title, ObjectAccessor accessor) {
		iGrossary.put(column, title);
		iAccessors.put(column, accessor);
	}
	
}
