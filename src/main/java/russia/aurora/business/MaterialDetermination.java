/*
 * Gathers the criteria of one material determination: ship-to address, sold-to distributor, price
 * list type, plant, distribution channel and sales organization, together with the products it
 * yields. getLevel reports the most specific criterion that is set. addProduct keeps the product
 * list free of items that a newer product overrides. The static accessors each pull one display
 * value from a criterion for listing.
 */
package russia.aurora.business;

import core.aurora.business.BasicBusinessObject;
import core.aurora.business.Item;
import core.aurora.service.ObjectAccessor;

import java.util.Date;

public class MaterialDetermination extends BasicBusinessObject
{

	private Address shipTo;
	private Distributor soldTo;
	private PriceListType priceListType;
	private Plant plant;
	private DistributionChannel distributionChannel;
	private SalesOrganization salesOrganization;
	private Date date;
	/**
	 * Starts as a new ProductList(0) so that addProduct can run before any setProductList call.
	 */
	private ProductList productList = new ProductList(0);

	// ////////////////////// Business Methods ////////////////////////////////

	public MaterialDetermination()
	{
		date = new Date(System.currentTimeMillis());
	}

	public int getLevel()
	{
		// Checks run from the most specific criterion down, so the first non-null one decides:
		// with plant and salesOrganization both set the result is 4, and with none set it is 0.
		if (shipTo != null)
			return 1;
		if (soldTo != null)
			return 2;
		if (priceListType != null)
			return 3;
		if (plant != null)
			return 4;
		if (distributionChannel != null)
			return 5;
		if (salesOrganization != null)
			return 6;
		return 0;
	}

	public Address getShipTo()
	{
		return shipTo;
	}

	public Distributor getSoldTo()
	{
		return soldTo;
	}

	public PriceListType getPriceListType()
	{
		return priceListType;
	}

	public Plant getPlant()
	{
		return plant;
	}

	public DistributionChannel getDistributionChannel()
	{
		return distributionChannel;
	}

	public SalesOrganization getSalesOrganization()
	{
		return salesOrganization;
	}

	public void setShipTo(Address shipTo)
	{
		this.shipTo = shipTo;
	}

	public void setSoldTo(Distributor soldTo)
	{
		this.soldTo = soldTo;
	}

	public void setPriceListType(PriceListType priceListType)
	{
		this.priceListType = priceListType;
	}

	public void setPlant(Plant plant)
	{
		this.plant = plant;
	}

	public void setDistributionChannel(DistributionChannel distributionChannel)
	{
		this.distributionChannel = distributionChannel;
	}

	public void setSalesOrganization(SalesOrganization salesOrganization)
	{
		this.salesOrganization = salesOrganization;
	}

	public void addProduct(Item newItem) throws Exception
	{
		// The cast throws ClassCastException for an Item that is not a Product.
		Product newProduct = (Product) newItem;

		for (Item item : productList.getAllItems())
		{
			Product p = (Product) item;
			
			// Every stored product that the new one overrides is removed by its OID before the new
			// item is added, so the new product replaces those entries rather than sitting beside
			// them.
			if(newProduct.isOverride(p))
			{
				productList.deleteItem(p.getOid());
			}
		}	

		productList.addItem(newItem);
	}

	public void setProductList(ProductList productList)
	{
		this.productList = productList;
	}

	public ProductList getProductList()
	{
		return productList;
	}

	// /////////////////// Object accessors //////////////////////////////////
	public static final ObjectAccessor Date_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo)
		{
			return ((MaterialDetermination) bo).getDate();
		}
	};

	public static final ObjectAccessor ShipTo_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo)
		{
			// Each criterion accessor dereferences its criterion directly and throws
			// NullPointerException when that criterion is unset, so use it only on rows where the
			// criterion is present.
			return ((MaterialDetermination) bo).getShipTo().getAddressName();
		}
	};

	public static final ObjectAccessor SoldTo_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo)
		{
			return ((MaterialDetermination) bo).getSoldTo().getDistributorCode();
		}
	};

	public static final ObjectAccessor PriceListType_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo)
		{
			return ((MaterialDetermination) bo).getPriceListType().getName();
		}
	};

	public static final ObjectAccessor Plant_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo)
		{
			return ((MaterialDetermination) bo).getPlant().getName();
		}
	};

	public static final ObjectAccessor DistributionChannel_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo)
		{
			return ((MaterialDetermination) bo).getDistributionChannel().getName();
		}
	};

	public static final ObjectAccessor SalesOrganization_OA = new ObjectAccessor()
	{
		@Override
		public Object getValue(Object bo)
		{
			return ((MaterialDetermination) bo).getSalesOrganization().getName();
		}
	};
}
