/*
 * A recipient identified by the int behind its OID, with login, name, distributor and type data
 * filled partly by the constructors and partly by setters. equals and hashCode use only that id,
 * so two User objects with the same id match in sets and maps whatever their other fields hold.
 * userId is a separate field, set only through setUserId and 0 until then.
 */
package ceab.aurora.business.is;

import core.aurora.service.OID;

public class User extends Recipient
{
  private String login;
  private String fullName;
  private int userId;
  private String distributorName;
  private String userTypeName;
  private String userSapCode;
  /**
   * 0 unless set; SpecialGroup treats 1 as a distributor user.
   */
  private int userTypeCode;
  private int distributorRegionId;
  private Boolean isActive;
  @Override
public String toString(){
	  return "["+this.getLogin()+"] " +
			fullName; 
	}
  
  /**
   * -1 means not set; the same holds for distributionChannelId.
   */
  private int distributorTypeId = -1;
  
  private int distributionChannelId = -1;
  private String distributionChannelShortName;
  
  public User(int id, String login, String fullName, String distributorName)
  {
    super(new OID(id));
    this.login = login;
    this.fullName = fullName;
    this.distributorName = distributorName;
  }
  
  public User(int id, String login, String fullName, String distributorName, String userTypeName, String userSapCode)
  {
    super(new OID(id));
    this.login = login;
    this.fullName = fullName;
    this.distributorName = distributorName;
    this.userTypeName = userTypeName;
    this.userSapCode = userSapCode;
  }
  
  public int getId()
  {
    return getOid().toInt();
  }
  
  public String getLogin()
  {
    return login;
  }

  public String getFullName()
  {
    return fullName;
  }

  public String getDistributorName()
  {
    return distributorName;
  }

  public String getUserTypeName()
  {
    return userTypeName;
  }
  
  public String getUserSapCode()
  {
    return userSapCode;
  }
  
  public boolean equals(Object obj)
  {
    return (obj instanceof User && getId()==((User)obj).getId());
  }
  
  public int hashCode()
  {
    return getId();
  }

  public int getUserTypeCode()
  {
    return userTypeCode;
  }

  public void setUserTypeCode(int userTypeCode)
  {
    this.userTypeCode = userTypeCode;
  }

  public int getDistributorRegionId()
  {
    return distributorRegionId;
  }

  public void setDistributorRegionId(int distributorRegionId)
  {
    this.distributorRegionId = distributorRegionId;
  }
  
  /**
   * Maps -1 to null, 1 to true and any other value to false, so 0 or 2 both give false.
   */
  public void setIsActive(int isActive) 
  {
  	if(isActive == -1) 
  	{
  		this.isActive = null;
  	} 
  	else 
  	{
  		this.isActive = (isActive == 1);
  	}
  }  
  
  public void setDistributorTypeId(int distributorTypeId) 
  {
  	this.distributorTypeId = distributorTypeId;
  }
  
  public int getDistributorTypeId() 
  {
  	return this.distributorTypeId;
  }  
  
  public Boolean getIsActive() 
  {
  	return isActive;
  }  

  public int getDistributionChannelId()
  {
    return distributionChannelId;
  }
  
  public void setDistributionChannelId(int distributionChannelId)
  {
    this.distributionChannelId = distributionChannelId;
  }
  
  public String getDistributionChannelShortName()
  {
    return distributionChannelShortName;
  }
  
  public void setDistributionChannelShortName(String distributionChannelShortName)
  {
    this.distributionChannelShortName = distributionChannelShortName;
  }
  
  /**
   * Joins the SAP code and the channel short name, so 5001 and RT give 5001 - RT. A null or empty
   * short name yields the SAP code alone, which may itself be null.
   */
  public String getCode() 
  {
	  String distrChShortName = this.getDistributionChannelShortName();
	  if (distrChShortName != null && !distrChShortName.isEmpty())
	  {
		  return getUserSapCode()+" - "+distrChShortName;
	  }
	  return getUserSapCode();	    
  }
   
  public int getUserId()
  {
    return userId;
  }
  
  public void setUserId(int userId)
  {
    this.userId = userId;
  }  
}
