/*
 * Contract for group members: business objects carrying a group id, sapCode, name, an emptiness
 * check and a public clone.
 */
package core.aurora.business;

import core.aurora.service.OID;

public interface Item extends BusinessObject, Cloneable {
    public void setGroupId(OID groupId);
    public OID getGroupId();
    public boolean isEmpty();
    public void setSapCode(String code);
    public String getSapCode();
    public void setName(String name);
    public String getName();
    public Object clone() throws CloneNotSupportedException;
}
