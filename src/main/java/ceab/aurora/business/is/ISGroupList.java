/*
 * Builds the recipient tree from a list of groups. configGroups or setSpecGroup must be called
 * before setUsersToGroups, which iterates specialGroups. Special groups are inserted at the head
 * of the list. setSubGroups nests groups according to the server's group-to-group links. Each user
 * is then placed into the first special group whose type matches, or else the first group listing
 * its account, or else a catch-all group appended at the end.
 */
package ceab.aurora.business.is;

import ceab.aurora.business.RegionList;
import ceab.aurora.server.objects.IsGroupGroup;
import ceab.aurora.server.objects.IsGroupGroupList;

import core.aurora.business.BusinessObjectList;
import core.aurora.service.OID;

import java.util.List;

/**
 * Получает иерархический список пользователей на основе
 * дистрибьютерской информации.
 * Для этого нужно установить группы.
 */
public class ISGroupList extends BusinessObjectList {
    private SpecialGroup[] specialGroups;
    private Group others;

    public ISGroupList() {
        super();
    }

    public ISGroupList(OID oid) {
        super(oid);
    }

    public ISGroupList(BusinessObjectList groups) {
        addAll(groups);
    }

    /**
     * Распределяет пользователей по спец. группам, затем по собственным группам;
     * остальные попадают в группу "Другие".
     *
     * @param users полученные с сервера пользователи
     */
    public void setUsersToGroups(UserList users) {
        for (Object o : users) {
            final User user = (User) o;

            // The order matters: a type match in a special group wins over listed membership in a
            // custom group.
            if (tryAddToSpecialGroups(user)) {
                continue;
            }

            if (tryAddToCustomGroups(user)) {
                continue;
            }

            getOtherGroup().addAddressee(user);
        }

    }

    private boolean tryAddToSpecialGroups(User user) {
        for (SpecialGroup specialGroup : specialGroups) {
            // The type is compared as text, so a user of type 5 matches the group with code "5".
            if (specialGroup.userTypeCode.equals("" + user.getUserTypeCode())) {
                specialGroup.addAddressee(user);
                return true;
            }
        }
        return false;
    }

    private boolean tryAddToCustomGroups(User user) {
        // Every entry in the list is scanned, and only the first group that lists the account
        // receives the user.
        for (int j = 0, size = size(); j < size; j++) {
            final Group g = (Group) get(j);
            if (g.containsUserAccountId(user.getOid())) {
                g.addAddressee(user);
                return true;
            }
        }
        return false;
    }

    private Group getOtherGroup() {
        if (others == null) {
            // Created on first use with type code "0" and appended at the end of the list.
            others = new SpecialGroup("0", "Другие", "Пользователи, не прикрепленные к группам");
            add(others);
        }
        return others;
    }

    public void configGroups(RegionList regionList, IsGroupGroupList groupGroups) {
        specialGroups = createSpecGroups(regionList);
        setSubGroups(groupGroups);
    }

    public void setSpecGroup(RegionList regionList) {
        specialGroups = createSpecGroups(regionList);
    }

    private SpecialGroup[] createSpecGroups(RegionList regionList) {
        // Each add(0, ...) pushes to the front, so the list begins distributors, employees,
        // regional representatives, administrators, which reverses the array order.
        SpecialGroup[] spec = new SpecialGroup[4];
        spec[0] = new SpecialGroup("4", "Администраторы", "administrators");
        spec[1] = new SalesManGroup("5", "Региональные представители", "managers", regionList);
        spec[2] = new SpecialGroup("2", "Сотрудники компании", "managers");
        spec[3] = new SpecialGroup("1", "Дистрибьюторы", "distributors", regionList);
        for (SpecialGroup aSpec : spec) {
            add(0, aSpec);
        }
        return spec;
    }

    public void setSubGroups(IsGroupGroupList groupGroups) {
        // Special groups never receive nested groups here, but findGroup can return them as
        // children.
        for (int i = 0; i < size(); i++) {
            final Group g = (Group) get(i);
            if (g instanceof SpecialGroup) {
                continue;
            }

            // A null result means there are no links for this group.
            final List ggs = groupGroups.findGroupGroup(g.getId());
            if (ggs != null) {
                for (Object value : ggs) {
                    final IsGroupGroup gg = (IsGroupGroup) value;
                    final Group findedGroup = findGroup(gg);
                    if (findedGroup != null) {
                        g.addAddressee(findedGroup);
                    }
                }
            }
        }
    }

    /**
     * A special group matches when its part2 equals code2. If code1 is non-zero, the search goes
     * on among its direct children for a region subgroup whose part1 equals code1. Any other group
     * matches when its id equals code1.
     */
    private Group findGroup(IsGroupGroup gg) {
        for (Object o : this) {
            final Group group = (Group) o;
            if (group instanceof SpecialGroup) {
                final SpecialGroup spec = (SpecialGroup) group;
                if (group.getGroupCode().getPart2() == gg.getSpecialGroupCode2()) {
                    if (gg.getSpecialGroupCode1() != 0) {
                        final List regionList = (List) spec.getAddressees();
                        if (regionList != null) {
                            for (Object aRegionList : regionList) {
                                // Every child of a matching special group is assumed to be a
                                // SpecialGroup.
                                final SpecialGroup r = (SpecialGroup) aRegionList;
                                if (r.getGroupCode().getPart1() == gg.getSpecialGroupCode1()) {
                                    return r;
                                }
                            }
                        }
                    } else {
                        return spec;
                    }
                }
            } else {
                if (group.getId() == gg.getSpecialGroupCode1()) {
                    return group;
                }
            }
        }
        return null;
    }
}
