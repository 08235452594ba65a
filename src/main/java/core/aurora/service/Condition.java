/*
 * Defines a one-method predicate on objects, plus ready-made versions: an always-true constant, a
 * name match on toString, a runtime type check, and an AND of several conditions. CollectionUtil's
 * filter, indexOf and findTheOnly methods take these predicates.
 */
package core.aurora.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * Interface which determines whether object fits any condition.
 */
public interface Condition {

	/**
	 * Determines whether object fits condition
	 * 
	 * @param o
	 *            Object which is being checked
	 * @return If object fits condition then method returns true, else false
	 */
	boolean proper(Object o);

	 /**
	  * Interface fields are implicitly public static final, so this is one shared always-true
	  * instance.
	  */
	 static Condition ALWAYS = new Condition() {

		@Override
		public boolean proper(final Object o) {
			return true;
		}
	};
	
	class NameCondition implements Condition{
		
		private final String name;
		
		public NameCondition(String name) {
			this.name = name;
			// The field is assigned before the check, but the throw aborts construction, so proper
			// never runs with a null name.
			if(name == null){
				throw new NullPointerException("name must not be null");
			}
		}

		@Override
		public boolean proper(Object obj) {
			// Calls toString on the argument, so a null object throws NullPointerException instead
			// of returning false.
			return name.equals(obj.toString());
		}
		
	}
	
	class InstanceOfCondition implements Condition{
		
		private final Class cls;
		
		public InstanceOfCondition(Class cls) {
			super();
			if(cls == null){
				throw new NullPointerException();
			}
			this.cls = cls;
		}
		
		@Override
		public boolean proper(Object obj) {
			// isInstance returns false for null, so null never matches.
			return cls.isInstance(obj);
		}
	}
	
	class MultyCondition implements Condition {

		private final Iterable<Condition> conditions;
		
		public MultyCondition(Condition... conditions){
			this(Arrays.asList(conditions));
		}
		
		public MultyCondition(Collection<Condition> conditions) {

			// Copies the given conditions into a new list and wraps it read-only, so later changes
			// to the caller's collection have no effect here; null or empty input gives an empty
			// list.
			Collection<Condition> conds = new ArrayList<Condition>(CollectionUtil.size(conditions));

			if (conditions != null && !conditions.isEmpty()) {
				conds.addAll(conditions);
			}

			this.conditions = Collections.unmodifiableCollection(conds);
		}

		@Override
		public boolean proper(Object obj) {
			for (Condition condition : conditions) {
				// Null entries are skipped and an empty list yields true, so a MultyCondition with
				// no conditions accepts everything.
				if (condition != null && !condition.proper(obj)) {
					return false;
				}
			}
			return true;
		}
	}
}
