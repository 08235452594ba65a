/*
 * Renders a user's login history as one centred HTML block. For an AuthRequestList requested as
 * LoginHistoryModel, it writes a heading with the user's name. It then adds one line per request
 * with the request's text, its IP address and a Russian description of its result code, and stores
 * the HTML in the model's info field. Other inputs return null.
 */
package ceab.aurora.client.newui.is.data;

import ceab.aurora.business.AuthRequestList;
import ceab.aurora.business.is.AuthRequest;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.is.data.model.LoginHistoryModel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

import java.util.HashMap;
import java.util.Map;

public class LoginHistoryBOWrapper extends GenericAuroraBOWrapper {
    /**
     * Must be set through setUserFullName before conversion; if it is left unset, StringBuilder
     * appends the text null to the heading.
     */
    private String userFullName;
    /**
     * Maps request result codes to descriptions; a code missing from the map makes get return
     * null, which is appended as the text null.
     */
    Map<Integer, String> requestResults = new HashMap<Integer, String>();

    public LoginHistoryBOWrapper() {
        // -1 - для слишком многих попыток
        // -2 - для неверно введенного сочетания логин/пароль
        // -3 - для недоступной учетной записи
        // 0 - для успешного входа
        requestResults.put(-1, "слишком много попыток");
        requestResults.put(-2, "неверно введен пароль или логин");
        requestResults.put(-3, "учетная запись недоступна");
        requestResults.put(0, "успешный вход");
    }

    @Override
    public DataModel convertToDataModel(BusinessObject bo, String dataModelClass) throws Exception {
        DataModel result = null;
        if (bo instanceof AuthRequestList && dataModelClass.equalsIgnoreCase(LoginHistoryModel.class.getName())) {
            LoginHistoryModel model = new LoginHistoryModel(bo.getOidAsInt());

            StringBuilder sb = new StringBuilder("<html><center>Статистика посещений клиента ");
            sb.append(userFullName);

            AuthRequestList reqList = (AuthRequestList) bo;
            for (int i = 0; i < reqList.size(); i++) {
                AuthRequest r = (AuthRequest) reqList.getBO(i);
                sb.append("<br/>");

                sb.append(r.toString());
                sb.append(" - ");
                sb.append(r.getIp());
                sb.append(" - ");
                sb.append(requestResults.get(r.getRequestResult()));
            }
            sb.append("</center></html>");
            model.setInfo(sb.toString());
            result = model;
        }

        return result;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }
}
