/*
 * Passes an object when the group header is true or when every filter accepts it, so an empty
 * group passes. For filters whose logic checks types, an object of a type the logic does not claim
 * passes that filter automatically.
 */
package ceab.aurora.client.newui;

import ceab.aurora.client.newui.data.model.SingleFilterModel;

public class TypeCheckingHardFilterTreeModelsChecker implements TreeFiltersCheckingStrategy {
    public static abstract class TypeCheckingFilterLogic extends SingleFilterModel.FilterLogic {
        protected abstract boolean checkType(Object o);
        @Override
        public boolean filter(Object o) {
            // An object that does not meet objectCondition passes; one that meets it passes only
            // when the model's value is true.
            return !objectCondition(o) || model.getValue();
        }
    }

    @Override
    public boolean checkObjectByFilterModel(Object o, FiltersGroupModel model) {
        if (model.getHeaderValue()){
            return true;
        }
        for (SingleFilterModel filter : model.getData()){
            if (!check(filter, o)){
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean check(SingleFilterModel filter, Object o) {
        SingleFilterModel.FilterLogic filterLogic = filter.getLogic();
        if (filterLogic instanceof TypeCheckingFilterLogic){
            return !((TypeCheckingFilterLogic)filterLogic).checkType(o) || filter.filter(o);
        }
        return filter.filter(o);
    }
}
