/*
 * Keeps groups of items in a map keyed by group OID and answers lookups, removals and ordered
 * listings across all groups. addItem places each item in the group named by its group id and
 * subscribes this object to the item's change events. Sorted views are built on each call:
 * getSortedGroups orders a copy of the groups by a configurable getter and direction.
 * getAllSortedItems joins the items of each group after resorting a clone of the group by
 * getSapCode.
 */
package core.aurora.business;

import core.aurora.service.AuComparator;
import core.aurora.service.NullComparator;
import core.aurora.service.OID;
import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Бизнес объект, содержащий в себе группы объектов.
 */
public abstract class BulkBusinessObject extends SingleBusinessObject implements BOListener {


	//для хранения map OID, Group
	protected Map<OID, Group> groups = createEmptyGroups();

	private String methodNameToCompareGroups = "getOrderNum";
	private int valueTypeToCompareGroups = 1;
	private boolean directionToCompareGroups = false;
	
	/**
	 * Only the OID constructor puts a group named "Unknown" under this id. The other constructors
	 * leave it out, so getDummyGroup can return null.
	 */
	public OID dummyGroupId = new OID(Integer.valueOf(-1));

	public static final OID UNKNOWN_GROUP_ID = new OID(Integer.valueOf(-1000));


	public BulkBusinessObject() {
	}

	public BulkBusinessObject(OID oid) {
		super(oid);
		// Groups are made by the abstract createGroup, so the subclass decides the group type.
		TreeMap<OID, Group> groupsForExternalizer = createEmptyGroups();
		groupsForExternalizer.put(dummyGroupId, createGroup(dummyGroupId, "Unknown"));
		this.groups = groupsForExternalizer;
	}

	protected TreeMap<OID, Group> createEmptyGroups(){
		return new TreeMap<>(NullComparator.getInstance());
	}

	public BulkBusinessObject(OID oid, Map groups) {
		super(oid);
		// The given map is stored as is, without the dummy group.
		this.groups = groups;
	}

	public Group getGroup(OID key) {
		return getAllGroups().get(key);
	}

	public Group getGroup(int key) {
		return getGroup(new OID(Integer.valueOf(key)));
	}

	public int getGroupCount() {
		return getAllGroups().size();
	}

	public Collection<Group> getGroups() {
		return getAllGroups().values();
	}

	public void addItem(Item item) {
		Group group = getGroup(item.getGroupId());
		// An item whose group id has no group fails with a RuntimeException, and nothing is added.
		if (group == null) {
			throw new RuntimeException("Item can't be added to the bulk object:\n" +
							   " Group not found.");
		}
		group.addItem(item);
		item.addBOListener(this);
	}

	/**
	 * Change events from subscribed items are accepted and ignored here.
	 */
	public void boChanged(BOChangedEvent e) {
	}


	/**
	 * Удаляет пустые элементы из групп; на остальные подписывает этот объект
	 * как слушателя.
	 */
	protected void deleteEmptyItems() throws Exception {
		List<Group> groups = new ArrayList<Group>(getGroups());
		// Walks groups and items from the end, so removing index j does not shift the items not
		// yet visited.
		for (int i = (groups.size() - 1); i >= 0; i--) {
			Group group = groups.get(i);
			for (int j = (group.size() - 1); j >= 0; j--) {
				Item item = group.getItem(j);
				if (item.isEmpty())
					group.removeItem(j);
				else {
					item.addBOListener(this);
				}
			}
		}
	}


	public Item seekItem(OID oid) throws Exception {
		List<Group> groups = new ArrayList<Group>(getGroups());
		for (Group group1 : groups) {
			Group group = group1;
			if (group.containsOid(oid)) {
				return group.getItem(oid);
			}
		}
		return null;
	}

	public int getItemIndex(OID oid){
		// The index is a position in the sorted listing from getAllSortedItems, not within a
		// group; -1 means not found.
		List<Item> items = getAllSortedItems();
		for (int i = 0; i < items.size(); i++) {
			Item item = items.get(i);
			if (item.getOid().equals(oid))
				return i;
		}
		return -1;
	}

	public Item deleteItem(OID oid) throws Exception {
		List<Group> groups = new ArrayList<Group>(getGroups());
		for (Group group : groups) {
			// Only the first group that holds the OID loses the item; null means no group had it.
			if (group.containsOid(oid)) {
				Item item = group.getItem(oid);
				group.removeItem(item);
				return item;
			}
		}
		return null;
	}

	protected abstract Group createGroup(OID oid, String name);

	public List<Group> getSortedGroups() {
		List groups = new ArrayList(getGroups());

		if (groups.isEmpty()) {
			return groups;
		}
		try {

			// The comparator is built for the class of the first group and the getter named by
			// methodNameToCompareGroups, which is getOrderNum by default.
			String groupClassNameToCompare = groups.get(0).getClass().getName();

			AuComparator comparator = new AuComparator(getDirectionToCompareGroups(), groupClassNameToCompare, getMethodNameToCompareGroups());
			Object[] newArray = groups.toArray();
			Arrays.sort(newArray, comparator);
			groups.clear();
			groups.addAll(Arrays.asList(newArray));
		} catch (Exception ex) {
			LoggerContainer.registerEvent(10, this, "Сортировка не была проделана по причине ошибки: " + ex.getClass().getName() + " : " + ex.getMessage());
		}

		return groups;
	}

	public int getValueTypeToCompareGroups() {
		return valueTypeToCompareGroups;
	}

	/**
	 * установка типа свойства DataTypes, значение которого будет использоваться для сравнения таблиц
	 */
	public void setValueTypeToCompareGroups(int type) {
		this.valueTypeToCompareGroups = type;
	}

	/**
	 * по умолчанию возвращаем false (ascending)
	 */
	public boolean getDirectionToCompareGroups() {
		return this.directionToCompareGroups;
	}

	public void setDirectionToCompareGroups(boolean direction) {
		this.directionToCompareGroups = direction;
	}

	/**
	 * имя метода, точнее его постфикс, т.е. get[XXX] или set[XXX], который возвращает или устанавливает значение,
	 * участвующее в упорядочивании элементов таблицы
	 */
	public String getMethodNameToCompareGroups() {
		return this.methodNameToCompareGroups;
	}

	public void setMethodNameToCompareGroups(String name) {
		this.methodNameToCompareGroups = name;
	}

	/**
	 *  возвращает все элементы групп
	 */
	public List<Item> getAllItems() {
		List<Item> items = new ArrayList<Item>(getGroups().size());
		for (Group group : getGroups()) {
			items.addAll(group);
		}
		return items;
	}

	/**
	 *  возвращает все элементы групп в отсортированном виде
	 */
	public List<Item> getAllSortedItems() {

		List<Item> items = new ArrayList<Item>(getSortedGroups().size());
		for (Group sortedGroup : getSortedGroups()) {
			Group group;
			try {
				// The clone is resorted rather than the stored group. Empty groups are skipped
				// because the sort takes its class name from item 0.
				group = (Group) sortedGroup.clone();
			} catch (CloneNotSupportedException e) {
				throw new AssertionError(e);
			}
			if (!group.isEmpty()) {
				group.resort(group.getItem(0).getClassName(), "getSapCode", 2);
				items.addAll(group);
			}
		}
		return items;
	}


	/**
	 * Возвращает список копии всех айтемов
	 */
	public List<Item> getItemsCopy() throws CloneNotSupportedException{
		// Each item is added as its clone; the group objects are not copied.
		List<Item> itemsCopy = new ArrayList<Item>(getGroups().size());
		for (Group group : getGroups()) {
			for (Object aGroup : group) {
				Item item = (Item) aGroup;
				itemsCopy.add((Item)item.clone());
			}
		}
		return itemsCopy;
	}

	public void setFireOnChange(boolean flag){
		// Sets the flag on this object, then on every group and every item inside them, so events
		// stop or resume for the whole tree.
		super.setFireOnChange(flag);
		List<Item> items = new ArrayList<Item>(getGroups().size());
		for (Group g : getGroups()) {
			g.setFireOnChange(flag);
			for (Object aGroup : g) {
				Item item = (Item) aGroup;
				item.setFireOnChange(flag);
				items.add(item);
			}
		}
	}
	
	public Group getDummyGroup(){
		return getGroup(dummyGroupId);
	}

	public Map<OID, Group> getAllGroups(){
		return this.groups;
	}

}
