package russia.aurora.client.newui;

import java.util.Map;

import russia.aurora.client.newui.data.model.SingleFilterModel;

public class FilterTreeModelFieldsChecker  implements TreeFiltersCheckingStrategy{

	@Override
	public boolean checkObjectByFilterModel(Object o, FiltersGroupModel model) {

		// если "заголовок" фильтра отмечен (все фильтры включены), то
		// сразу же пропускаем это значение через фильтр, не выясняя всю инфу по фильтру
		if(model.getHeaderValue() == true)
			return true;
		
		for(Map.Entry<String, Boolean> upper : model.getGroupsStates().entrySet()) { 
			String groupKey = upper.getKey();
			
			// если нужно проверить негруппируемые фильтры
			if(groupKey.equals("EMPTY_GROUP_NAME")){
				if(!filterByUngpoupedFilters(o, model, groupKey))
					return false;			
			}
			
			else if (upper.getValue() == false)	// если группа отмечена не полностью
				if(!filterByGroup(o, model, groupKey))
					return false;
			
		}
		
		return true;
	}

	
	private boolean filterByUngpoupedFilters(Object o, FiltersGroupModel model, String groupKey) {
		
		// Assumes every group key has a filter list; a missing key causes a NullPointerException.
		for(SingleFilterModel filter : model.getFilters().get(groupKey)){
			if (!check(filter, o))		// не прошел хотя бы один, значит вылетаем отсюда
				return false;
		}
		
		return true;
	}
	
	private boolean filterByGroup(Object o, FiltersGroupModel model, String groupKey) {
		for(SingleFilterModel filter : model.getFilters().get(groupKey)){
			if (check(filter, o))
				return true;	// хватило одного же
		}
		
		return false;
	}
}
