package core.aurora.service;

/**
 * CriteriaMaker provide criterions prepared for query (i.e. define root class)
 */
public interface CriteriaMaker {
	/**
	 * Return the criterion with id
	 * 
	 * @param id
	 *            the id
	 * @return the criterion which corresponds <code>id</code> or
	 *         <code>null</code>
	 */
	public AuCriteria getCriteria(int id);

	/**
	 * Return the criterion with name
	 * 
	 * @param name
	 *            the name
	 * @return the criterion which corresponds <code>name</code> or
	 *         <code>null</code>
	 */
	public AuCriteria getCriteria(String name);
}
