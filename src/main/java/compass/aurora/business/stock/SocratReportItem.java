/*
 * Represents one product row of a SocratReport with five amounts: reportable, own, claimed, sales
 * and missed opportunity. A row is created from a product OID and the amounts only; repairProduct
 * then copies the catalog product's attributes onto it. Most setters fire change events, which the
 * owning report forwards. Serialization stores only the OID and the five amounts, so the catalog
 * data has to be copied in again after reading.
 */
package compass.aurora.business.stock;

import compass.aurora.business.Product;
import compass.aurora.service.Util;

import core.aurora.service.AuErrorException;
import core.aurora.service.OID;
import core.aurora.service.ObjectAccessor;
import core.aurora.service.datatypes.AuDouble;
import core.aurora.service.log.LoggerContainer;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

@SuppressWarnings("serial")
public class SocratReportItem extends Product implements Externalizable
{
  /**
   * All amounts start at zero, so a row built with the no-argument constructor is empty.
   */
  private AuDouble reportable = new AuDouble(0);
  private AuDouble own = new AuDouble(0);
  private AuDouble claimed = new AuDouble(0);
  private AuDouble sales = new AuDouble(0);
  private AuDouble missedopp = new AuDouble(0);
  
  
  public SocratReportItem()
  {
  }
  
  public SocratReportItem(OID productOid, double reportable, double own, double claimed,
		                  double sales, double missedopp) throws AuErrorException 
  {
	super(productOid);
	setReportable(reportable);
    setOwn(own);
    setClaimed(claimed);
    setSales(sales);
    setMissedOpp(missedopp);
  }
	  
  public SocratReportItem(int productId, double reportable, double own, double claimed,
			                  double sales, double missedopp) throws AuErrorException
  {
	  this(new OID(productId), reportable, own, claimed, sales, missedopp);
  }
  
  public AuDouble getReportable()
  {
    return reportable;
  }
  
  public void setReportable(AuDouble reportable)
  {
	this.reportable = reportable;
	fireBOChanged(); 
  }
  
  /**
   * The AuDouble setter already fires an event, and this fires one more, so a single call here
   * gives listeners two events.
   */
  public void setReportable(double reportable) throws AuErrorException
  {	
    setReportable(new AuDouble(reportable));
    fireBOChanged();
  }
  
  public AuDouble getOwn()
  {
    return own;
  }
  
  public void setOwn(AuDouble own) throws AuErrorException
  {
	this.own = own;
	fireBOChanged();
  }
  
  public void setOwn(double own) throws AuErrorException
  {
    setOwn(new AuDouble(own));
    fireBOChanged();
  }
  
  public AuDouble getClaimed()
  {
    return claimed;
  }
  
  /**
   * This overload fires no event; only the double overload below does.
   */
  public void setClaimed(AuDouble claimed) throws AuErrorException
  {
	this.claimed = claimed;
  }
  
  public void setClaimed(double claimed) throws AuErrorException
  {
    setClaimed(new AuDouble(claimed));
    fireBOChanged(); 
  }
  
  public AuDouble getSales()
  {
    return sales;
  }
  
  public void setSales(AuDouble sales) throws AuErrorException
  {
	this.sales = sales;
    fireBOChanged();  
  }
  
  public void setSales(double sales) throws AuErrorException
  {
    setSales(new AuDouble(sales));
    fireBOChanged();
  }
  
  public AuDouble getMissedOpp()
  {
    return missedopp;
  }
  
  public void setMissedOpp(AuDouble missedopp) throws AuErrorException
  {
	 this.missedopp = missedopp;
	 fireBOChanged();
  }
  
  public void setMissedOpp(double missedopp) throws AuErrorException
  {
    setMissedOpp(new AuDouble(missedopp));
    fireBOChanged();
  }
  
  /**
   * Copies the catalog product's packaging, dates, names, codes, weights, division, active flag
   * and fire-on-change flag onto this row. The OID is not copied and stays the one given at
   * construction.
   */
  public void repairProduct(Product product) 
  {
	super.setFireOnChange(product.getFireOnChange());
	super.setCasePerLayer(product.getCasePerLayer());
	super.setCasePerPallet(product.getCasePerPallet());
	super.setLayerPerPallet(product.getLayerPerPallet());
	super.setPiecePerCase(product.getPiecePerCase());
	super.setPalletWeight(product.getPalletWeight());
	super.setShowboxPerCase(product.getShowboxPerCase());
	super.setStartDate(product.getStartDate());
	super.setFinishDate(product.getFinishDate());
	super.setName(product.getName());
	super.setInternationalName(product.getInternationalName());
	super.setNationalName(product.getNationalName());
	super.setRepItemCode(product.getRepItemCode());
	super.setSapCode(product.getSapCode()); 
	// The copied group id decides which group SocratReport.addItem puts the row into.
	super.setGroupId(product.getGroupId());
	super.setWeightBrutto(product.getWeightBrutto());
	super.setWeightNetto(product.getWeightNetto());
	super.setDivisionId(product.getDivisionId());
	super.setIsActive(product.isActive());
  }

  /**
   * Uses exact zero comparisons, so even a sales value of 0.0001 makes the row non-empty.
   */
  @Override
  public boolean isEmpty()
  {
    return (getReportable().doubleValue() == 0) &&
           (getOwn().doubleValue() == 0) &&
           (getClaimed().doubleValue() == 0) &&
           (getSales().doubleValue() == 0) &&
    	   (getMissedOpp().doubleValue() == 0);
  }

  /**
   * Writes the OID number and then the five amounts as doubles, in the order readExternal reads
   * them.
   */
  public void writeExternal(ObjectOutput out) throws IOException
  {
    out.writeInt(getOid().toInt());
    out.writeDouble(reportable.doubleValue());
    out.writeDouble(own.doubleValue());
    out.writeDouble(claimed.doubleValue());
    out.writeDouble(sales.doubleValue());
    out.writeDouble(missedopp.doubleValue());
  }

  /**
   * Any exception, including an IOException from a truncated stream, is logged rather than thrown.
   * Fields after the failing read keep their previous values.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
	try {
    setOid(new OID(in.readInt()));
    setReportable(in.readDouble());
	setOwn(in.readDouble());
	setClaimed(in.readDouble());
    setSales(in.readDouble());
    setMissedOpp(in.readDouble());
	} catch (Exception e) {
		LoggerContainer.error(e.getMessage());
	}
  }

  /**
   * Reads own as an AuDouble and writes it through Util.getDouble, so a cell value is converted
   * before it is stored.
   */
  public static final ObjectAccessor Own_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ((SocratReportItem)bo).getOwn();
    }
    
    public void setValue(Object bo, Object value) throws Exception
    {
      ((SocratReportItem)bo).setOwn(Util.getDouble(value));
    }
  };
  
  /**
   * Works the same way for the missed-opportunity amount.
   */
  public static final ObjectAccessor MissedOpp_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ((SocratReportItem)bo).getMissedOpp();
    }
    
    public void setValue(Object bo, Object value) throws Exception
    {
      ((SocratReportItem)bo).setMissedOpp(Util.getDouble(value));
    }
  };
  
  /**
   * Reads sales but ignores writes, so this accessor cannot change the sales amount.
   */
  public static final ObjectAccessor Sales_OA = new ObjectAccessor()
  {
    public Object getValue(Object bo)
    {
      return ((SocratReportItem)bo).getSales();
    }
    
    public void setValue(Object bo, Object value) throws Exception
    {
    }
  };
}
