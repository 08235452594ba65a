/*
 * Builds the HTML greeting shown to a logged-in user. When asked for a LoggedInUserInfoModel from
 * a User, it picks a text by the account's user type code, embeds the account's full name, and
 * stores the text in the model's info field. Any other object or model class yields null.
 */
package ceab.aurora.client.newui.is.data;

import ceab.aurora.business.Distributor;
import ceab.aurora.business.User;
import ceab.aurora.client.newui.data.GenericAuroraBOWrapper;
import ceab.aurora.client.newui.is.data.model.LoggedInUserInfoModel;

import core.aurora.business.BusinessObject;
import core.aurora.client.newui.data.model.DataModel;

/**
 * Обертка для User - LoggedInUserInfoModel. Формирует приветственный текст в зависимости от типа пользователя.
 */
public class LoggedInUserInfoBOWrapper extends GenericAuroraBOWrapper {
    @Override
    public DataModel convertToDataModel(BusinessObject bo, String modelClassName) throws Exception {
        DataModel result = null;
        // The model class name is compared ignoring case, so a lowercased fully qualified name
        // still matches.
        if (bo instanceof User && modelClassName.equalsIgnoreCase(LoggedInUserInfoModel.class.getName())) {
            LoggedInUserInfoModel model = new LoggedInUserInfoModel(bo.getOidAsInt());
            String info;
            try {
                User user = (User) bo;
                String fullName = user.getUserAccount().getFullName();

                // Code 1 adds the code and name plus the distribution channel name, and 2, 3 and 5
                // each have their own text. Any other code, such as 4, falls through to the
                // administration greeting.
                if (user.getUserAccount().getUserTypeCode().toInt() == 1) {
                    String distrCodeName = user.getSapCode() + " " + user.getName();
                    // This cast throws when the user object is not a Distributor, and the catch
                    // below then turns the exception message into the info text.
                    Distributor distr = (Distributor) user;
                    info = "<html><center>Здравствуйте, <b>" + fullName + "</b>!<br>Вы вошли в систему Дистрибьютора <b><i>" + distrCodeName + "</b></i>.<br>Ваша категория - <b>" + distr.getDistributionChannel().getName() + "</b></html>";
                } else if (user.getUserAccount().getUserTypeCode().toInt() == 2) {
                    info = "<html><center>Здравствуйте, <b>" + fullName + "</b>!<br>Вы вошли в систему Сотрудника Компании.</html>";
                } else if (user.getUserAccount().getUserTypeCode().toInt() == 3) {
                    String distrCodeName = user.getSapCode() + " " + user.getName();
                    info = "<html><center>Здравствуйте, <b>" + fullName + "</b>!<br>Вы вошли в систему Транспортной Компании <i>" + distrCodeName + "</i>.</html>";
                } else if (user.getUserAccount().getUserTypeCode().toInt() == 5) {
                    info = "<html><center>Здравствуйте, <b>" + fullName + "</b>!<br>Вы вошли в систему Регионального представителя.</html>";
                } else {
                    info = "<html><center>Здравствуйте, <b>" + fullName + "</b>!<br>Вы вошли в систему Администрирования.</html>";
                }
            } catch (Exception ex) {
                // Any failure while building the text, such as a null account, is shown as plain
                // error text instead of propagating to the caller.
                info = "Error: " + ex.getMessage();
            }

            model.setInfo(info);
            result = model;
        }
        return result;

    }
}
