/*
 * Turns a list of Template business objects into a flat UserRightsTemplateModelList, where each
 * group header (a TemplatesGroupModel) is followed by the templates that belong to it. The
 * constructor sets the group ids, their names and their order in the types list.
 * convertToDataModelList makes one bucket per entry, in the same order. It puts each template into
 * the bucket whose id equals the template's user type code. It then writes each non-empty bucket
 * as its header followed by its members. Any other target class name yields null.
 */
package ceab.aurora.client.newui.admin.users.data;

import ceab.aurora.business.Template;
import ceab.aurora.business.UserType;
import ceab.aurora.client.newui.admin.users.data.model.TemplatesGroupModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModel;
import ceab.aurora.client.newui.admin.users.data.model.UserRightsTemplateModelList;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;

import core.aurora.business.BusinessObjectList;
import core.aurora.client.newui.data.model.DataModelList;
import core.aurora.service.OID;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UsersRightsTemplatesListBOWrapper extends GenericAuroraBOWrapper {

    /**
     * Group definitions; the order of this list is the order of the groups in the converted
     * output.
     */
    private List<UserType> types = new ArrayList<>();

    public static final String TEST_ACCOUNTS_TEMPLATES_GROUP_NAME = "Шаблон тестовых учетных записей";

    /**
     * The order of these adds sets the output order, not the ids: id 5 comes before 3 and 4, so
     * groups are not sorted by id.
     */
    public UsersRightsTemplatesListBOWrapper() {
        types.add(new UserType(new OID(1), "Шаблоны для Дистрибьюторов"));
        types.add(new UserType(new OID(2), "Шаблоны для Сотрудников Компании"));
        types.add(new UserType(new OID(5), "Шаблоны для Региональных представителей"));
        types.add(new UserType(new OID(3), "Шаблоны для Сотрудников Транспортной Компании"));
        types.add(new UserType(new OID(4), "Шаблоны для Администраторов списка пользователей"));
        types.add(new UserType(new OID(6), "Шаблон тестовых учетных записей"));
    }

    @Override
    public DataModelList convertToDataModelList(BusinessObjectList boList, String dataModelListClassName) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        if (dataModelListClassName.equalsIgnoreCase(UserRightsTemplateModelList.class.getName())) {
            // LinkedHashMap keeps the groups in the order of types, so the later loops see them in
            // that order.
            Map<TemplatesGroupModel, List<UserRightsTemplateModel>> groups = new LinkedHashMap<>();
            for (UserType type : types) {
                TemplatesGroupModel groupModel = new TemplatesGroupModel(type.getOidAsInt());
                groupModel.setGroupName(type.getName());
                groups.put(groupModel, new ArrayList<UserRightsTemplateModel>());
            }
            
            // Every template is compared with every group (groups × templates checks); a template
            // whose user type code matches no group id lands in no bucket and is left out of the
            // result.
            for (Map.Entry<TemplatesGroupModel, List<UserRightsTemplateModel>> group : groups.entrySet()) {
                for (Object o : boList) {
                    Template template = (Template) o;
                    // The match compares OIDs, so the int group id is wrapped back into an OID
                    // before the equals check.
                    if (template.getUserTypeCode().equals(new OID(group.getKey().getId()))) {
                        UserRightsTemplateModel model = new UserRightsTemplateModel(template.getOidAsInt());
                        model.setName(template.getName());
                        // The model gets the group's display name as its user type, not the
                        // numeric code.
                        model.setUserType(group.getKey().getGroupName());
                        group.getValue().add(model);
                    }
                }
            }
            
            
            // The result list takes its id from the source business-object list.
            UserRightsTemplateModelList list = new UserRightsTemplateModelList(boList.getOidAsInt());
            for (Map.Entry<TemplatesGroupModel, List<UserRightsTemplateModel>> group : groups.entrySet()) {
                // Empty groups are skipped so no header appears without members; e.g. templates
                // with codes 2, 2, 6 give [group 2, template, template, group 6, template].
                if (group.getValue().isEmpty()) {
                    continue;
                }

                list.add(group.getKey());
                list.addAll(group.getValue());
            }
            
            return list;
        }

        // Any other target class name gets null rather than a list.
        return null;
    }
}
