package compass.aurora.business.is;

import core.aurora.business.PagedBusinessObjectList;

public class DeclarationList extends PagedBusinessObjectList {
}
