/*
 * Pairs a principal id with a principal group id, fixed at construction; toString prints both, for
 * example [principalId = 5; principalGroupId=2].
 */
package ceab.aurora.business.is;

import core.aurora.business.SingleBusinessObject;

public class UserGroup extends SingleBusinessObject
{
  private int principalId;
  private int principalGroupId;

  public UserGroup(int principalId, int principalGroupId)
  {
    this.principalId = principalId;
    this.principalGroupId = principalGroupId;
  }
  
  public int getPrincipalId()
  {
    return principalId;
  }
  
  public int getPrincipalGroupId()
  {
    return principalGroupId;
  }
  
  public String toString() 
  {
	return "[principalId = "+principalId+"; principalGroupId="+principalGroupId+"]"; 
  }
}
