// Stand-in for the app's server: accounts (captchas, register, log in by password / SMS code /
// Huawei / WeChat, reset password, bind and unbind, profile, log out, log off). Not the real service.
package appserver;

import java.util.Map;

import static appserver.AppServer.map;
import static appserver.AppServer.ok;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    private static final String PHONE = "^1\\d{10}$";
    private static final String MAIL = "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$";

    static void register(AppServer s) {
        ServerState st = s.state();

        // LogoutBean: 200 while the Authorization token names a session, else 901.
        s.route("/m/is-login", r -> {
            ServerState.User u = r.requireUser();
            return ok("msg", "已登录", "data", map("id", u.id, "loginName", u.loginName));
        });

        // LogoutBean: ends the session of the token sent.
        s.route("/m/logout", r -> {
            String token = r.token();
            if (token != null) {
                st.sessions.remove(token);
            }
            return ok("msg", "已退出登录");
        });

        // BaseBean: an SMS code for logging in or binding a phone.
        s.route("/captcha/v2/phoneCaptchaWithOutImg", r -> {
            String phone = phone(r.str("phone"));
            st.newCaptcha(phone, "sms");
            return ok("msg", "验证码已发送");
        });

        s.route("/captcha/registerPhoneCaptcha", r -> {
            String phone = phone(r.str("userLoginName"));
            if (st.userByLogin(phone) != null) {
                throw new AppServer.Fail(500, "该手机号已注册，请直接登录");
            }
            st.newCaptcha(phone, "register");
            return ok("msg", "验证码已发送");
        });

        s.route("/captcha/resetMailOrPhoneCaptcha", r -> {
            String name = r.str("userLoginName");
            ServerState.User u = st.userByLogin(name);
            if (u == null) {
                throw new AppServer.Fail(500, "该账号不存在");
            }
            st.newCaptcha(name, "reset");
            return ok("msg", "验证码已发送");
        });

        s.route("/send/code", r -> {
            ServerState.User u = r.requireUser();
            String mail = r.str("mail");
            if (!mail.matches(MAIL)) {
                throw new AppServer.Fail(500, "请输入正确的邮箱");
            }
            ServerState.User owner = st.userByLogin(mail);
            if (owner != null && owner != u) {
                throw new AppServer.Fail(500, "该邮箱已被其他账号绑定");
            }
            st.newCaptcha(mail, "mail");
            return ok("msg", "验证码已发送");
        });

        // LoginBean; the new user is logged in.
        s.route("/m/register", r -> {
            String phone = phone(r.str("loginName"));
            String passwd = r.str("passwd");
            if (st.userByLogin(phone) != null) {
                throw new AppServer.Fail(500, "该手机号已注册，请直接登录");
            }
            if (passwd.length() < 6) {
                throw new AppServer.Fail(500, "密码至少6位");
            }
            if (!st.checkCaptcha(phone, r.str("phoneCaptchaFast"), "register")) {
                throw new AppServer.Fail(500, "验证码错误或已失效");
            }
            ServerState.User u = st.newUser();
            u.loginName = phone;
            u.mobile = phone;
            u.nickname = r.str("userName").isEmpty() ? "用户" + phone.substring(phone.length() - 4) : r.str("userName");
            u.passwordHash = ServerState.hash(String.valueOf(u.id), passwd);
            return login(st, r, u, "PASSWORD", "注册成功");
        });

        s.route("/m/login", r -> {
            ServerState.User u = st.userByLogin(r.str("loginName"));
            if (u == null) {
                throw new AppServer.Fail(500, "账号不存在");
            }
            if (u.passwordHash == null) {
                throw new AppServer.Fail(500, "该账号未设置密码，请使用验证码登录");
            }
            if (!u.passwordHash.equals(ServerState.hash(String.valueOf(u.id), r.str("loginPwd")))) {
                throw new AppServer.Fail(500, "账号或密码错误");
            }
            return login(st, r, u, "PASSWORD", "登录成功");
        });

        // Log in by SMS code; a phone not yet known gets a new account.
        s.route("/v2/easyLogin", r -> {
            String phone = phone(r.str("mobile"));
            if (!st.checkCaptcha(phone, r.str("mobileCaptcha"), "sms")) {
                throw new AppServer.Fail(500, "验证码错误或已失效");
            }
            ServerState.User u = st.userByLogin(phone);
            if (u == null) {
                u = st.newUser();
                u.loginName = phone;
                u.mobile = phone;
                u.nickname = "用户" + phone.substring(phone.length() - 4);
            }
            return login(st, r, u, "PHONE", "登录成功");
        });

        // Huawei ID: logs in by openid, or binds it to the logged-in user.
        s.route("/m/v2/huawei-login", r -> {
            String openid = r.str("openid");
            if (openid.isEmpty()) {
                throw new AppServer.Fail(500, "华为帐号信息缺失");
            }
            ServerState.User owner = null;
            for (ServerState.User x : st.users.values()) {
                if (openid.equals(x.huaweiOpenId)) owner = x;
            }
            ServerState.User me = r.user();
            if (me != null) {
                if (owner != null && owner != me) {
                    throw new AppServer.Fail(500, "该华为帐号已绑定其他账号");
                }
                me.huaweiOpenId = openid;
                me.huaweiNickName = r.str("nickname");
                return ok("msg", "绑定成功", "userObj", userObj(me));
            }
            if (owner == null) {
                owner = st.newUser();
                owner.loginName = "hw_" + owner.id;
                owner.nickname = r.str("nickname").isEmpty() ? "华为用户" + owner.id : r.str("nickname");
                owner.sourceHeadPath = r.str("userIcon");
                owner.huaweiOpenId = openid;
                owner.huaweiNickName = r.str("nickname");
            }
            return login(st, r, owner, "HUAWEI", "登录成功");
        });

        // WeChat: logs in by openid, or binds it to the logged-in user.
        s.route("/m/v2/wechat-login", r -> {
            String openid = r.str("openid");
            if (openid.isEmpty()) {
                throw new AppServer.Fail(500, "微信帐号信息缺失");
            }
            ServerState.User owner = null;
            for (ServerState.User x : st.users.values()) {
                if (openid.equals(x.wechatOpenId)) owner = x;
            }
            ServerState.User me = r.user();
            if (me != null) {
                if (owner != null && owner != me) {
                    throw new AppServer.Fail(500, "该微信帐号已绑定其他账号");
                }
                me.wechatOpenId = openid;
                me.wechatUnionId = r.str("unionid");
                me.wechatNickName = r.str("nickname");
                return ok("msg", "绑定成功", "userObj", userObj(me));
            }
            if (owner == null) {
                owner = st.newUser();
                owner.loginName = "wx_" + owner.id;
                owner.nickname = r.str("nickname").isEmpty() ? "微信用户" + owner.id : r.str("nickname");
                owner.gender = r.str("gender");
                owner.address = (r.str("address") + " " + r.str("city")).trim();
                owner.sourceHeadPath = r.str("userIcon");
                owner.wechatOpenId = openid;
                owner.wechatUnionId = r.str("unionid");
                owner.wechatNickName = r.str("nickname");
            }
            return login(st, r, owner, "WEIXIN", "登录成功");
        });

        s.route("/v2/user/modifyEmail", r -> {
            ServerState.User u = r.requireUser();
            String mail = r.str("newEmail");
            if (!st.checkCaptcha(mail, r.str("emailCaptch"), "mail")) {
                throw new AppServer.Fail(500, "验证码错误或已失效");
            }
            u.mail = mail;
            return ok("msg", "邮箱绑定成功");
        });

        // Sets the password of the logged-in user whose phone this is.
        s.route("/wap/initPasswd", r -> {
            ServerState.User u = r.requireUser();
            if (!r.str("mobile").equals(u.mobile)) {
                throw new AppServer.Fail(500, "手机号与当前账号不一致");
            }
            String passwd = r.str("passwd");
            if (passwd.length() < 6) {
                throw new AppServer.Fail(500, "密码至少6位");
            }
            u.passwordHash = ServerState.hash(String.valueOf(u.id), passwd);
            return ok("msg", "密码设置成功");
        });

        s.route("/m/client/reset-passwd", r -> {
            String name = r.str("loginName");
            ServerState.User u = st.userByLogin(name);
            if (u == null) {
                throw new AppServer.Fail(500, "该账号不存在");
            }
            String passwd = r.str("passwd");
            if (passwd.length() < 6) {
                throw new AppServer.Fail(500, "密码至少6位");
            }
            if (!st.checkCaptcha(name, r.str("phoneCaptcha"), "reset")) {
                throw new AppServer.Fail(500, "验证码错误或已失效");
            }
            u.passwordHash = ServerState.hash(String.valueOf(u.id), passwd);
            st.endSessions(u);
            return ok("msg", "密码已重置，请重新登录");
        });

        s.route("/v2/user/modifyMobile", r -> {
            ServerState.User u = r.requireUser();
            String phone = phone(r.str("newMobile"));
            ServerState.User owner = st.userByLogin(phone);
            if (owner != null && owner != u) {
                throw new AppServer.Fail(500, "该手机号已被其他账号绑定");
            }
            if (!st.checkCaptcha(phone, r.str("mobileCaptcha"), "sms")) {
                throw new AppServer.Fail(500, "验证码错误或已失效");
            }
            u.mobile = phone;
            return ok("msg", "手机号绑定成功");
        });

        // MobileBindType {data:{type}}: "false" when another account already holds the phone or
        // e-mail address. No format check here: the app checks the format after this answer.
        s.route("/v3/user/isBindedMobile", r -> {
            ServerState.User owner = st.userByLogin(r.str("mobile"));
            ServerState.User me = r.user();
            boolean taken = owner != null && owner != me;
            return ok("data", map("type", taken ? "false" : "true"));
        });

        s.route("/m/client/unBindHuawei", r -> unbind(st, r, true));
        s.route("/m/client/unBindWechat", r -> unbind(st, r, false));

        // BaseResult {resultCode, resultMsg}: the fields sent replace the profile's.
        s.route("/m/client/update-user-info", r -> {
            ServerState.User u = r.requireUser();
            if (r.param("nickname") != null) {
                String nick = r.str("nickname");
                if (nick.isEmpty() || nick.length() > 20) {
                    return map("code", 500, "msg", "昵称长度为1到20个字", "resultCode", "500", "resultMsg", "昵称长度为1到20个字");
                }
                u.nickname = nick;
            }
            if (r.param("gender") != null) u.gender = r.str("gender");
            if (r.param("region") != null) u.address = r.str("region");
            if (r.param("headPath") != null && !r.str("headPath").isEmpty()) u.headPath = r.str("headPath");
            return map("code", 200, "msg", "修改成功", "resultCode", "200", "resultMsg", "修改成功");
        });

        // Deletes the account, its sessions and articles.
        s.route("/v2/user/logOff", r -> {
            ServerState.User u = r.requireUser();
            st.endSessions(u);
            st.articles.values().removeIf(a -> a.userId == u.id);
            st.users.remove(u.id);
            return ok("msg", "账号已注销");
        });
    }

    private static String phone(String phone) {
        if (!phone.matches(PHONE)) {
            throw new AppServer.Fail(500, "请输入正确的手机号");
        }
        return phone;
    }

    /** A new session for u: LoginBean, and the token in the Authorization header. */
    static Map<String, Object> login(ServerState st, AppServer.Req r, ServerState.User u, String how, String msg) {
        u.loginType = how;
        String token = st.newSession(u);
        r.sendAuthorization(token);
        return ok("msg", msg, "userObj", userObj(u), "giftPackage", null);
    }

    private static Object unbind(ServerState st, AppServer.Req r, boolean huawei) {
        ServerState.User u = r.requireUser();
        if (huawei ? u.huaweiOpenId == null : u.wechatOpenId == null) {
            throw new AppServer.Fail(500, huawei ? "未绑定华为帐号" : "未绑定微信");
        }
        if (huawei) {
            u.huaweiOpenId = null;
            u.huaweiNickName = null;
        } else {
            u.wechatOpenId = null;
            u.wechatUnionId = null;
            u.wechatNickName = null;
        }
        if (u.loginMethods() == 0) {
            // No way left to sign in: the session ends and no user comes back.
            st.endSessions(u);
            return ok("msg", "解绑成功，请重新登录");
        }
        return ok("msg", "解绑成功", "data", map("userInfo", userObj(u)));
    }

    /** LoginBean.UserObjBean. */
    static Map<String, Object> userObj(ServerState.User u) {
        Map<String, Object> m = map("id", u.id, "loginName", u.loginName, "nickname", u.nickname,
                "headPath", u.headPath, "sourceHeadPath", u.sourceHeadPath, "loginType", u.loginType, "mail", u.mail,
                "gender", u.gender, "mobile", u.mobile, "address", u.address,
                "vipInfo", map("vipLevel", u.activeVipLevel(),
                        "remainsTime", String.valueOf(u.vipActive() ? u.vipEnd - System.currentTimeMillis() : 0),
                        "vipEndTime", u.vipActive() ? ServerState.time(u.vipEnd) : ""));
        if (u.huaweiOpenId != null) m.put("HUAWEI", map("openId", u.huaweiOpenId, "nickName", u.huaweiNickName));
        if (u.wechatOpenId != null) m.put("WEIXIN", map("openId", u.wechatOpenId, "nickName", u.wechatNickName));
        return m;
    }
}
