package russia.aurora.client.newui;

import core.aurora.client.newui.TableModelDescriptor;

import java.util.Map;

import russia.aurora.client.newui.data.model.SingleFilterModel;

/**
 * TableModelDescriptor, в котором добавлен перечень всех фильтров, для того, чтобы использовать
 * данное описание дерева для фильтров групп. Соответственно, в этом подклассе и реализована логика работы с фильтрами, отдельная от групп.
 */
public class FiltersGroupDescriptor extends TableModelDescriptor {

	private TreeFiltersCheckingStrategy checkingStrategy;
	
	public FiltersGroupDescriptor(String descriptorName) {
		super(descriptorName);
		setCheckingStrategy(new FilterTreeModelFieldsChecker());
	}
	
	public boolean checkObjectByFilterModel(Object o, FiltersGroupModel model) {
		return checkingStrategy.checkObjectByFilterModel(o, model);
	}
	
	private boolean updateLower = true;
	
	/**
	 * Entry point for a click on one checkbox; recursion spreads the change to the group and the
	 * header.
	 */
	public final void setValue(Object obj, String key, boolean value) throws Exception {
		
		updateNodes((FiltersGroupModel)obj, key, value);		
		// Nested calls set updateLower to false so that propagating upward does not overwrite
		// sibling checkboxes; resetting it here lets the next click push down again.
		updateLower = true;			// всегда сбрасываем в true, что бы все рекурсии перед новым "обновлением" 
									// изначально были в этом режиме
	}

	/**
	 * обновление связанных чекбоксов при изменении галки в КОНКРЕТНОМ чекбоксе в дереве.
	 *
	 * Будет вызываться несколько раз рекурсивно
	 * 
	 * @param model 	соответствующая параметру "key" модель фильтров
	 * @param key 		имя чекбокса который только-что был нажат(на который "тыкнул")
	 * @param value 	значение, на которое изменяются концовые чекбоксы ("галки на них ставятся или убираются")
	 * @throws Exception
	 */
	private final void updateNodes(FiltersGroupModel model, String key, boolean value) throws Exception {

			// Если был нажат фильтр одной из групп
			for(SingleFilterModel singl : model.getGroupElements()){
				// A leaf filter: set it, then the group becomes checked only if all of its filters
				// are checked.
				if(singl.getName().equals(key)){
					
					// сам установили на нем галку
					singl.setValue(value);
					
					// теперь нужно вверх (установив "выше-стоящиим" соответствующие галки), в зависимости от "value"
					// все фильтры верхней группы галочки
					boolean	 trueValues	 = true;
					for(SingleFilterModel filter : model.getFilters().get(singl.getGroupName())){

						if (filter.getValue() == false) {
							trueValues = false;
							break;
						}
					}
					
					updateLower = false;					// не нужно более проставлять галочки "под-элементам" текущего только-что обрабатываемого "значения/"
					updateNodes(model, singl.getGroupName(), trueValues);
					break;		// Выходим; мы нашли.
				}
			}
			
			// Если был нажат фильтр группы -- то все фильтры группы включить/выключить и в родительской группе сказать, что этот фильтр введен/отключен
			// "Фильтр группы.."
			if(model.getGroupsStates().replace(key, value) != null){	// key - имя группы
				// Only a direct click on the group pushes its value down to the filters.
				if(updateLower == true){
					// проставить всем фильтрам соответствующей группы
					for(SingleFilterModel filter : model.getFilters().get(key))
						filter.setValue(value);
				}
				
				// галка уехала/либо наоборот - все уехало/приехало сюда, в группу, обновили "выше-стоящие" 
				// галки, проверив все "под-галки" этой группы
				boolean	 trueValues	 = true;
				for(Boolean b : model.getGroupsStates().values()){

					if (b == false) {
						trueValues = false;
						break;
					}
				}
				
				updateLower = false;
				updateNodes(model, model.getHeaderName(), trueValues);
			}
			else{ // значит метод был вызван для галки заголовка дерева
				
				// The header is reached last in every upward chain; when clicked directly it sets
				// every group and every filter.
				if(key.equals(model.getHeaderName())){
					model.setHeaderValue(value);
					
					if(updateLower == true){
						for(Map.Entry<String, Boolean> e : model.getGroupsStates().entrySet()){
							e.setValue(value);
						
							// проставить всем фильтрам соответствующей группы
							for(SingleFilterModel filter : model.getFilters().get(e.getKey()))
							{
								filter.setValue(value);
							}
						}
					}
				}
			}
	}
	
	public void setCheckingStrategy(TreeFiltersCheckingStrategy checkingStrategy){
		this.checkingStrategy = checkingStrategy;
	}
}
