/*
 * Abstract business object for an order-like document: header data (distributor, delivery address,
 * currency, storage location, discount, remark, lock status) on top of a grouped product price
 * list, plus totals computed from its item groups. Most setters store the value and call
 * fireBOChanged so listeners see the change. calculate() recomputes every OrderBOItemGroup, sums
 * their totals, adds the CRPC amount to the cost and writes all totals with notifications
 * suppressed. The static ObjectAccessor constants expose fields to generic getValue/setValue
 * binding. synchronizeItems copies items missing on either side between an Order and an Inquiry,
 * creating order groups from the product catalog where needed.
 */
package compass.aurora.business;

import compass.aurora.business.transport.StorageLocation;

import core.aurora.business.BOListener;
import core.aurora.business.Currency;
import core.aurora.business.Group;
import core.aurora.business.Item;
import core.aurora.service.AuErrorException;
import core.aurora.service.ExceptionRuntimeWrapper;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.StringUtil;
import core.aurora.service.datatypes.AuDate;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.datatypes.AuDoubleCounter;
import core.aurora.service.datatypes.AuInteger;
import core.aurora.service.datatypes.AuMoney;
import core.aurora.service.datatypes.AuWeight;
import core.aurora.service.log.LoggerContainer;

import java.util.Date;
import java.util.List;
import java.util.Map;

abstract public class OrderBO extends ProductPriceList implements BOListener {

	// ██╗   ██╗ █████╗ ██████╗ ██╗ █████╗ ██████╗ ██╗     ███████╗███████╗
	// ██║   ██║██╔══██╗██╔══██╗██║██╔══██╗██╔══██╗██║     ██╔════╝██╔════╝
	// ██║   ██║███████║██████╔╝██║███████║██████╔╝██║     █████╗  ███████╗
	// ╚██╗ ██╔╝██╔══██║██╔══██╗██║██╔══██║██╔══██╗██║     ██╔══╝  ╚════██║
	// ╚████╔╝ ██║  ██║██║  ██║██║██║  ██║██████╔╝███████╗███████╗███████║
	// ╚═══╝  ╚═╝  ╚═╝╚═╝  ╚═╝╚═╝╚═╝  ╚═╝╚═════╝ ╚══════╝╚══════╝╚══════╝

	public static final boolean EDITABLE = false;
	public static final boolean NOT_EDITABLE = true;

	private String sapCode;
	private boolean status = false; // true = документ не редактируется
	private String remark; // Заметка
	private Distributor distributor; // Дистрибьютор
	/**
	 * Starts with a fresh list so calculate, isCRPC and the CRPC accessors can read it before
	 * setCRPC supplies another one.
	 */
	private InquiryCRPCList inquiryCRPCList = new InquiryCRPCList(new OID(1));
	private Currency currency; // Валюта
	/**
	 * Stays null until a setter is called, so getDiscount and Discount_OA can return null.
	 */
	protected Double discount; // Скидка на весь заказ
	// Итоги
	private AuInteger totalCases = new AuInteger(0);
	private AuMoney totalCost = new AuMoney(0.0);
	private AuMoney totalLowCost = new AuMoney(0.0);
	private AuWeight totalWeightBrutto = new AuWeight(0.0);
	private AuWeight totalWeightNetto = new AuWeight(0.0);
	private AuDoubleCounter totalPallets = new AuDoubleCounter(0.0);
	protected Address address; // Адрес доставки
	protected StorageLocation storageLocation; // Место хранения
	private OID deliveryTypeId; // ИД типа доставки

	public OrderBO() {
	}

	public OrderBO(OID oid) {
		super(oid);
	}

	// GETTERS AND SETTERS

	/**
	 * Returns the SAP code of the related inquiry.
	 */
	abstract public String getInquirySapCode();

	// Distributor
	public OID getDistributorId() {
		// These distributor delegates dereference the distributor directly, so a distributor must
		// be set first or a NullPointerException follows.
		return getDistributor().getOid();
	}

	public String getDistributorName() {
		return getDistributor().getName();
	}

	public String getDistributorSapCode() {
		return getDistributor().getSapCode();
	}

	public String getDistributorCode() {
		return getDistributor().getDistributorCode();
	}

	public String getDistributorDivisionCode() {
		return getDistributor().getDivisionCode();
	}

	public String getDistributionChannelCode() {
		return getDistributor().getDistributionChannel().getSapCode();
	}

	public void setDistributor(Distributor it) {
		distributor = it;
		fireBOChanged();
	}

	public Distributor getDistributor() {
		return distributor;
	}

	public AddressList getDistributorAddresses() {
		return getDistributor().getAddresses();
	}

	public AddressList getDistributorActiveAddresses() {
		// Builds a new list holding only the distributor's addresses whose isActive is true,
		// keeping their order. The Address objects themselves are shared, not copied.
		AddressList ret = new AddressList();
		for (int i = 0; i < getDistributor().getAddresses().size(); i++) {
			if (((Address) getDistributor().getAddresses().getBO(i)).isActive())
				ret.add(getDistributor().getAddresses().getBO(i));
		}
		return ret;
	}

	public void setSapCode(String it) {
		sapCode = it;
		fireBOChanged();
	}

	public String getSapCode() {
		return StringUtil.toString(sapCode);
	}

	public void setTotalCases(String it) {
		setTotalCases(new AuInteger(it));
	}

	public void setTotalCases(int it) {
		setTotalCases(new AuInteger(it));
	}

	public void setTotalCases(Integer it) {
		setTotalCases(new AuInteger(it));
	}

	/**
	 * Every setTotalCases overload ends here, so this is the only place the field is stored and
	 * listeners are notified.
	 */
	public void setTotalCases(AuInteger it) {
		totalCases = it;
		fireBOChanged();
	}

	public AuInteger getTotalCases() {
		return totalCases;
	}

	public void setTotalWeightBrutto(String it) {
		setTotalWeightBrutto(new AuWeight(it));
	}

	public void setTotalWeightBrutto(double it) {
		setTotalWeightBrutto(new AuWeight(it));
	}

	public void setTotalWeightBrutto(Double it) {
		setTotalWeightBrutto(new AuWeight(it));
	}

	/**
	 * A generic AuDouble is wrapped in a new AuWeight before it is stored.
	 */
	public void setTotalWeightBrutto(AuDouble it) {
		setTotalWeightBrutto(new AuWeight(it));
	}

	/**
	 * All weight overloads funnel into this method, which is what fires the change event.
	 */
	public void setTotalWeightBrutto(AuWeight it) {
		totalWeightBrutto = it;
		fireBOChanged();
	}

	public AuWeight getTotalWeightBrutto() {
		return totalWeightBrutto;
	}

	public void setTotalWeightNetto(String it) {
		setTotalWeightNetto(new AuWeight(it));
	}

	public void setTotalWeightNetto(double it) {
		setTotalWeightNetto(new AuWeight(it));
	}

	public void setTotalWeightNetto(Double it) {
		setTotalWeightNetto(new AuWeight(it));
	}

	public void setTotalWeightNetto(AuDouble it) {
		setTotalWeightNetto(new AuWeight(it));
	}

	public void setTotalWeightNetto(AuWeight it) {
		totalWeightNetto = it;
		fireBOChanged();
	}

	public AuWeight getTotalWeightNetto() {
		return totalWeightNetto;
	}

	public void setTotalPallet(String it) {
		setTotalPallet(new AuDoubleCounter(it));
	}

	public void setTotalPallet(double it) {
		setTotalPallet(new AuDoubleCounter(it));
	}

	public void setTotalPallet(Double it) {
		setTotalPallet(new AuDoubleCounter(it));
	}

	public void setTotalPallet(AuDouble it) {
		setTotalPallet(new AuDoubleCounter(it));
	}

	/**
	 * Final target of the setTotalPallet overloads; calculate passes its summed pallet counter
	 * here.
	 */
	public void setTotalPallet(AuDoubleCounter it) {
		totalPallets = it;
		fireBOChanged();
	}

	public AuDoubleCounter getTotalPallet() {
		return totalPallets;
	}

	public void setTotalCost(String it) {
		setTotalCost(new AuMoney(it));
	}

	public void setTotalCost(double it) {
		setTotalCost(new AuMoney(it));
	}

	public void setTotalCost(AuDouble it) {
		setTotalCost(new AuMoney(it));
	}

	public void setTotalCost(AuMoney it) {
		totalCost = it;
		fireBOChanged();
	}

	public AuMoney getTotalCost() {
		return totalCost;
	}

	public void setTotalLowCost(String it) {
		setTotalLowCost(new AuMoney(it));
	}

	public void setTotalLowCost(double it) {
		setTotalLowCost(new AuMoney(it));
	}

	public void setTotalLowCost(AuDouble it) {
		setTotalLowCost(new AuMoney(it));
	}

	public void setTotalLowCost(AuMoney it) {
		totalLowCost = it;
		fireBOChanged();
	}

	public AuMoney getTotalLowCost() {
		return totalLowCost;
	}

	public String getTotalCostName() {
		// Joins the cost text and the currency SAP code with one space. The currency must be set,
		// because its SAP code is read directly.
		return getTotalCost().toString() + " " + getCurrencySapCode();
	}

	public void setRemark(String it) {
		remark = it;
		fireBOChanged();
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * Recomputes all totals from the item groups. Firing is switched off for this object while the
	 * six totals are written, and for each group while it recalculates, so no change event is
	 * raised halfway through. Firing is switched back on at the end.
	 */
	public void calculate() {
		setFireOnChange(false);
		int cases = 0;
		double cost = 0.0;
		double lcost = 0.0;
		double weightBrutto = 0.0;
		double weightNetto = 0.0;
		double pallets = 0.0;
		// Each group is cast to OrderBOItemGroup; createGroup below is what makes groups of that
		// type.
		for (Object o : this.getGroups()) {
			OrderBOItemGroup g = (OrderBOItemGroup) o;
			g.setFireOnChange(false);
			g.calculate();
			g.setFireOnChange(true);
			cases += g.getTotalCases().intValue();
			cost += g.getTotalCost().doubleValue();
			lcost += g.getTotalLowCost().doubleValue();
			weightBrutto += g.getTotalWeightBrutto().doubleValue();
			weightNetto += g.getTotalWeightNetto().doubleValue();
			pallets += g.getTotalPallet().doubleValue();
		}
		// +++ CRPC
		AuDoubleCounter pall = new AuDoubleCounter(pallets);
		AuWeight weighToSetB = new AuWeight(weightBrutto);
		AuWeight weighToSetN = new AuWeight(weightNetto);
		// Inquiry instances delegate CRPC to the list, passing pallets, gross weight and the cost
		// before CRPC. Other documents derive the amount from the stored percent instead.
		if (this instanceof Inquiry) {
			inquiryCRPCList.calculateCRPC(pall, weighToSetB, new AuMoney(cost));
		} else {
			// Calculate CRPC amount from the CRPC percent
			double crpc = cost * inquiryCRPCList.getCrpcPercent().doubleValue() / 100.0;
			inquiryCRPCList.setCrpcAmount(new AuMoney(crpc));
		}
		// The CRPC amount goes into the total cost only, so with the numbers above totalCost
		// becomes 1025.0 while totalLowCost excludes CRPC.
		cost += inquiryCRPCList.getCrpcAmount().doubleValue();
		// --- CRPC
		setTotalCases(cases);
		setTotalCost(new AuMoney(cost));
		setTotalLowCost(new AuMoney(lcost));
		setTotalWeightBrutto(weighToSetB);
		setTotalWeightNetto(weighToSetN);
		setTotalPallet(pall);
		setFireOnChange(true);
	}

	// Address

	public OID getAddressId() {
		return getAddress().getOid();
	}

	public String getAddressSapCode() {
		return getAddress().getSapCode();
	}

	public String getAddressName() {
		// Formats as "SAP code - name", for example "A17 - North depot". An address must be set.
		return StringUtil.toString(getAddress().getSapCode() + " - " + getAddress().getName());
	}

	public String getAddressCity() {
		return getAddress().getCity();
	}

	public String getAddressStreet() {
		return getAddress().getStreet();
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address it) {
		address = it;
		fireBOChanged();
	}

	public void setCurrency(Currency it) {
		currency = it;
		fireBOChanged();
	}

	public Currency getCurrency() {
		return currency;
	}

	public String getCurrencySapCode() {
		return getCurrency().getSapCode();
	}

	public String getCurrencyName() {
		String name = getCurrency().getName();
		return StringUtil.toString(name);
	}

	public OID getCurrencyId() {
		return getCurrency().getOid();
	}

	/**
	 * Unlike most setters, this one does not call fireBOChanged, so locking or unlocking raises no
	 * change event.
	 */
	public void setStatus(boolean it) {
		status = it;
	}

	public boolean isEditable() {
		return (!getStatus());
	}

	public boolean getStatus() {
		return status;
	}

	public void setDiscount(Double it) {
		discount = it;
		fireBOChanged();
	}

	public void setDiscount(double it) {
		// Boxes the primitive and reuses the Double setter so the change event fires in one place.
		setDiscount(new Double(it));
	}

	public Double getDiscount() {
		return discount;
	}

	@Override
	protected Group createGroup(OID gid, String name) {
		return new OrderBOItemGroup(gid, name);
	}

	@Override
	public boolean isChanged() {
		// A locked document always reports itself unchanged, whatever the superclass tracks.
		if (isEditable())
			return super.isChanged();
		return false;
	}

	public void setDeliveryTypeId(OID deliveryTypeId) {
		this.deliveryTypeId = deliveryTypeId;
	}

	public void setDeliveryTypeId(int deliveryTypeId) {
		setDeliveryTypeId(new OID(deliveryTypeId));
	}

	public OID getDeliveryTypeId() {
		return deliveryTypeId;
	}

	/**
	 * No change event is fired here, and none for the delivery type setters either.
	 */
	public void setStorageLocation(StorageLocation storageLocation) {
		this.storageLocation = storageLocation;
	}

	public StorageLocation getStorageLocation() {
		return storageLocation;
	}

	public String getStorageLocationSapCode() {
		StorageLocation sl = getStorageLocation();
		// Unlike the address and distributor helpers, this returns null when no storage location
		// is set.
		return sl != null ? sl.getSapCode() : null;
	}

	public OID getStorageLocationId() {
		StorageLocation sl = getStorageLocation();
		return sl != null ? sl.getOid() : null;
	}
	
	public void setCreatingDate(AuDate creatingDate) {
		// The creating date is the inherited document date, so getCreatingDate and getDate return
		// the same value.
		this.setDate(creatingDate);
        fireBOChanged();
	}
	
	public void setCreatingDate(Date creatingDate) {
		this.setCreatingDate(new AuDate(creatingDate));
	}
	
	public void setCreatingDate(String creatingDate) {
		this.setCreatingDate(new AuDate(creatingDate));
	}
	
	public AuDate getCreatingDate() {
		return getDate();
	}
	
	/**
	 * Linear scan over every group in group order, returning the first item whose OID integer
	 * equals ID, or null if none matches. Every group element is assumed to be a Product.
	 */
	public Product getItemByProductID(int ID) {
		for (Object o : this.getGroups()) {
			Group group = (Group) o;
			for (Object aGroup : group) {
				Product item = (Product) aGroup;
				if (item.getOid().toInt() == ID)
					return item;
			}
		}
		return null;
	}
	
	/**
	 * Same scan as above but matching on SAP code; the match is cast to OrderBOItem, so items must
	 * be of that type. synchronizeItems uses this to find items missing on either side.
	 */
	public OrderBOItem getItemBySapCode(String sapCode) {
		for (Object o : this.getGroups()) {
			Group group = (Group) o;
			for (Object aGroup : group) {
				Product item = (Product) aGroup;
				if (item.getSapCode().equals(sapCode)) {
					return (OrderBOItem) item;
				}
			}
		}
		return null;
	}

	public InquiryCRPCList getCRPC() {
		return inquiryCRPCList;
	}

	/**
	 * Replaces the CRPC list without firing a change event; calculate and isCRPC read whichever
	 * list is set last.
	 */
	public void setCRPC(InquiryCRPCList crpc) {
		inquiryCRPCList = crpc;
	}
	// ACCESSORS
	public static final ObjectAccessor Address_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getAddress();
		}

		public void setValue(Object bo, Object val) throws Exception {
			((OrderBO) bo).setAddress((Address) val);
		}
	};
	public static final ObjectAccessor AddressName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			OrderBO order = (OrderBO) bo;
			// Same text as getAddressName but without the StringUtil pass. The setter expects an
			// Address object, not a name.
			return order.getAddress().getSapCode() + " - " + order.getAddress().getName();
		}
		public void setValue(Object bo, Object val) throws Exception {
			((OrderBO) bo).setAddress((Address) val);
		};
	};

	public static final ObjectAccessor AddressGRDCode_OA = new ObjectAccessor() {
		@Override
		public void setValue(Object obj, Object val) throws Exception {
			// Creates a placeholder Address with OID 0 when none is set, so the GRD code always
			// has an address to land on.
			if (((OrderBO) obj).getAddress() == null) {
				((OrderBO) obj).setAddress(new Address(new OID(0)));
			}
			((OrderBO) obj).getAddress().setGRDCode((String) val);
		}
	};

	public static final ObjectAccessor CreateDate_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			// Both branches return the creating date, so the result is the same for inquiries and
			// other documents.
			if (bo instanceof Inquiry) {
				return ((OrderBO) bo).getCreatingDate();
			} else {
				return ((OrderBO) bo).getCreatingDate();
			}
		}
	};

	public static final ObjectAccessor DistributorSapCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getDistributor().getSapCode();
		}
	};

	public static final ObjectAccessor DistributorCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getDistributor().getDistributorCode();
		}
	};

	public static final ObjectAccessor DistributorName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getDistributor().getName();
		}
	};

	public static final ObjectAccessor DistributorGRDCode_OA = new ObjectAccessor() {
		@Override
		public void setValue(Object obj, Object val) throws Exception {
			// Creates a placeholder Distributor with id 0 when none is set, then stores the GRD
			// code on it.
			if (((OrderBO) obj).getDistributor() == null) {
				((OrderBO) obj).setDistributor(new Distributor(0));
			}
			((OrderBO) obj).getDistributor().setGRDCode((String) val);
		}
	};

	public static final ObjectAccessor DistributorActiveAddress_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			// Uses the distributor's own active-address list rather than the filtered copy built
			// by getDistributorActiveAddresses.
			return ((OrderBO) bo).getDistributor().getActiveAddressList();
		}
	};

	public static final ObjectAccessor DistributorAddresses_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getDistributorAddresses();
		}
	};

	public static final ObjectAccessor CurrencySapCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getCurrency().getSapCode();
		}
	};

	public static final ObjectAccessor CurrencyName_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getCurrency().getName();
		}
	};

	public static final ObjectAccessor Discount_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getDiscount();
		}
	};

	public static final ObjectAccessor Remark_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return StringUtil.toString(((OrderBO) bo).getRemark());
		}
		public void setValue(Object bo, Object val) throws Exception {
			((OrderBO) bo).setRemark((String) val);
		}
	};

	public static final ObjectAccessor SapCode_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return StringUtil.toString(((OrderBO) bo).getSapCode());
		}
	};

	public static final ObjectAccessor TotalCost_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getTotalCost();
		}
	};

	public static final ObjectAccessor TotalLowCost_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getTotalLowCost();
		}
	};

	public static final ObjectAccessor TotalCostCurrency_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return (((OrderBO) bo).getTotalCostName());
		}
	};

	public static final ObjectAccessor TotalLowCostCurrency_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			// Same format as getTotalCostName, applied to the low cost: the amount, a space, and
			// the currency SAP code.
			return (((OrderBO) bo).getTotalLowCost().toString() + " " + ((OrderBO) bo).getCurrency().getSapCode());
		}
	};

	public static final ObjectAccessor TotalCases_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getTotalCases();
		}
	};

	public static final ObjectAccessor TotalPallets_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getTotalPallet();
		}
	};

	public static final ObjectAccessor TotalWeightBrutto_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getTotalWeightBrutto();
		}
	};

	public static final ObjectAccessor TotalWeightNetto_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getTotalWeightNetto();
		}
	};

	public static final ObjectAccessor CRPC_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getCRPC();
		}
	};

	public static final ObjectAccessor CRPCPercent_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getCRPC().getCrpcPercent();
		}
	};

	public static final ObjectAccessor CRPCAmount_OA = new ObjectAccessor() {
		public Object getValue(Object bo) {
			return ((OrderBO) bo).getCRPC().getCrpcAmount();
		}
	};

	/**
	 * Makes the order and the inquiry hold the same SAP codes. Order items missing from the
	 * inquiry are wrapped as InquiryItem, and inquiry items missing from the order are wrapped as
	 * OrderItem. Then every order item recomputes its low cost. Any failure is rethrown unchecked
	 * as an ExceptionRuntimeWrapper around an AuErrorException.
	 */
	public static void synchronizeItems(Order order, Inquiry inquiry) {
		try {
			LoggerContainer.debug("Синхронизируем айтемы заказа и заявки.");
			List<Item> items1 = order.getAllItems();
			// Both lists are taken before any additions. Items copied into the inquiry by the
			// first loop are therefore not walked again by the second loop, which would find them
			// in the order anyway.
			List<Item> items2 = inquiry.getAllItems();
			for (Item oi : items1) {
				if (inquiry.getItemBySapCode(oi.getSapCode()) == null) {
					LoggerContainer.debug("Синхронизируем айтем заказа " + oi.getSapCode() + " для заявки. Группа айтема: " + oi.getGroupId());
					// Items are cast to PriceBasedItem, so both documents must hold items of that
					// type.
					inquiry.addItem(new InquiryItem((PriceBasedItem) oi));
				}
			}
			for (Item ii : items2) {
				if (order.getItemBySapCode(ii.getSapCode()) == null) {
					LoggerContainer.debug("Синхронизируем айтем заявки " + ii.getSapCode() + " для заказа. Группа айтема: " + ii.getGroupId());
					Map orderGroups = order.getAllGroups();
					// Если не нашли такую группу в заказе, добавляем эту группу
					if (ii.getGroupId() != null && orderGroups.containsKey(ii.getGroupId()) == false) {
						ProductGroup pg = (ProductGroup) order.getProductList().getGroup(ii.getGroupId());
						if (pg != null) {
							LoggerContainer.debug("Создраём новую группу продуктов для заказа " + ii.getGroupId() + ", " + pg.getName());
							orderGroups.put(ii.getGroupId(), order.createGroup(ii.getGroupId(), pg.getName()));
							((ProductGroup) orderGroups.get(ii.getGroupId())).setOrderNum(pg.getOrderNum());
						} else {
							LoggerContainer.debug("Группа айтема " + ii.getGroupId() + " не найдена в каталоге продуктов.");
						}
					} else {
						LoggerContainer.debug("Группа айтема не валидна, либо уже присутствует в заказе среди других групп: " + orderGroups);
					}
					// The item is added even when no group could be found or created.
					order.addItem(new OrderItem((PriceBasedItem) ii));
				}
			}
			// The list is read again so that items added in the second loop are included, and low
			// cost is recomputed for existing and new order items alike.
			List<Item> allItems = order.getAllItems();
			for (Item oi : allItems) {
				OrderBOItem i = (OrderBOItem) oi;
				i.setTotalLowCost();
			}
		} catch (Exception e) {
			throw new ExceptionRuntimeWrapper(new AuErrorException("Ошибка синхронизации продуктов заказа и заявки", e));
		}
	}

	public boolean isCRPC() {
		// An editable document follows the distributor's current CRPC flag. A locked document is
		// CRPC if its stored CRPC list is non-empty, and otherwise it also falls back to the
		// distributor flag. For example, a locked document with an empty list and a non-CRPC
		// distributor returns false.
		if (isEditable()) {
			return getDistributor().isCRPCDistributor();
		} else {
			// Если список CRPC не пуст, значит этот документ CRPC
			boolean crpc = getCRPC().size() != 0;
			return crpc ? crpc : getDistributor().isCRPCDistributor();
		}
	}

}
