/*
 * Exercises sign-in and permission checks through Sa-Token. Tokens are issued with LoginCmdExe or
 * DefaultAuthStrategy inside a mocked Sa-Token request context. They are then sent as the
 * Authorization header to /test/auth, which needs test:auth:read and answers the user's id. The
 * static helpers user, inRequest and login are also used by other tests to build users and tokens.
 * A token issued by login stays valid afterwards, so a later inRequest or MockMvc call can carry
 * it.
 */
package top.caldevio.app;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.dev33.satoken.context.SaHolder;
import cn.dev33.satoken.context.mock.SaRequestForMock;
import cn.dev33.satoken.context.mock.SaTokenContextMockUtil;
import cn.dev33.satoken.fun.SaRetGenericFunction;
import cn.dev33.satoken.stp.StpUtil;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import top.caldevio.common.core.constant.SystemConstants;
import top.caldevio.common.core.exception.PlatformException;
import top.caldevio.common.satoken.enums.LoginType;
import top.caldevio.common.satoken.model.LoginUser;
import top.caldevio.common.satoken.service.LoginCmdExe;
import top.caldevio.common.satoken.util.SecurityUtils;
import top.caldevio.common.seed.model.vo.LoginVo;
import top.caldevio.common.seed.model.vo.SysClientVo;
import top.caldevio.common.seed.strategy.DefaultAuthStrategy;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class AuthTest {

    @Autowired
    private MockMvc mockMvc;

    /**
     * Builds a LoginUser whose username comes from the id, e.g. id 7 gives user7. Set.of throws on
     * a duplicate or null permission.
     */
    static LoginUser user(Long id, Long tenantId, String... permissions) {
        LoginUser user = new LoginUser();
        user.setId(id);
        user.setUsername("user" + id);
        user.setTenantId(tenantId);
        user.setMenuPermission(Set.of(permissions));
        return user;
    }

    /** Runs fn inside a Sa-Token request context whose Authorization header carries token (if any). */
    static <T> T inRequest(String token, SaRetGenericFunction<T> fn) {
        return SaTokenContextMockUtil.setMockContext(() -> {
            // The mock request's header map is filled before fn runs, so Sa-Token resolves the
            // token from Authorization as it would on a real call.
            if (token != null) ((SaRequestForMock) SaHolder.getRequest()).headerMap.put("Authorization", token);
            return fn.run();
        });
    }

    /**
     * Issues a token for user in a fresh mock context and returns its value. No token is sent in,
     * so the login starts unauthenticated.
     */
    static String login(LoginUser user, LoginType type) {
        return inRequest(null, () -> {
            LoginCmdExe.saLogin(user, type);
            return StpUtil.getTokenValue();
        });
    }

    @Test
    void loginCmdExeTokenOpensARouteNeedingAHeldPermission() throws Exception {
        for (LoginType type : List.of(LoginType.PASSWORD, LoginType.MINI_APP)) {
            String token = login(user(7L, null, "test:auth:read"), type);
            // Login ids join the login type name and user id, e.g. PASSWORD:7. The timeout range
            // is one day in seconds, allowing up to 100 seconds to have elapsed.
            assertThat(StpUtil.getLoginIdByToken(token)).isEqualTo(type.name() + ":7");
            assertThat(StpUtil.getTokenTimeout(token)).isBetween(86300L, 86400L);
            mockMvc.perform(get("/test/auth").header("Authorization", token))
                    .andExpect(status().isOk()).andExpect(content().string("7"));
        }
    }

    @Test
    void refusalsAndExcludedPaths() throws Exception {
        mockMvc.perform(get("/test/auth")).andExpect(status().isUnauthorized())
                .andExpect(jsonPath("$.success").value(false)).andExpect(jsonPath("$.errCode").value("401"));
        String token = login(user(8L, null, "test:other"), LoginType.PASSWORD);
        // A valid token that lacks test:auth:read is refused with 403, not 401.
        mockMvc.perform(get("/test/auth").header("Authorization", token)).andExpect(status().isForbidden())
                .andExpect(jsonPath("$.errCode").value("403"));
        // /error is in security.excludes: Boot's error controller answers (500, no error recorded), not a 401
        mockMvc.perform(get("/error")).andExpect(status().isInternalServerError());
    }

    @Test
    void defaultAuthStrategyLogsInThroughTheGrantTypesBean() throws Exception {
        SysClientVo client = new SysClientVo();
        client.setDeviceType("pc");
        client.setTimeout(3600);
        client.setActiveTimeout(1800);
        // Both logins use client pc with grant type test. The client's 3600-second timeout becomes
        // expireIn and 1800 becomes the active timeout. The login id uses the device type, e.g.
        // pc:9.
        LoginVo first = inRequest(null, () -> DefaultAuthStrategy.login("9", client, "test"));
        LoginVo second = inRequest(null, () -> DefaultAuthStrategy.login("9", client, "test"));
        // The strategy counter must read 1 after both logins, so the second login must not raise
        // it.
        assertThat(TestAuthStrategy.CREATED).hasValue(1);
        assertThat(first.getExpireIn()).isBetween(3500L, 3600L);
        assertThat(StpUtil.getLoginIdByToken(second.getAccessToken())).isEqualTo("pc:9");
        assertThat(StpUtil.getStpLogic().getTokenUseActiveTimeout(first.getAccessToken())).isEqualTo(1800L);
        mockMvc.perform(get("/test/auth").header("Authorization", first.getAccessToken()))
                .andExpect(status().isOk()).andExpect(content().string("9"));
        // An unknown grant type is refused with a PlatformException carrying the shown message.
        assertThatThrownBy(() -> DefaultAuthStrategy.login("9", client, "nope"))
                .isInstanceOf(PlatformException.class).hasMessage("授权类型不正确!");
    }

    @Test
    void securityUtilsReadTheSignedInUser() {
        // The assertions below expect SUPER_ADMIN_ID to be 1, since the admin's username and id
        // read back as user1 and 1.
        LoginUser admin = user(SystemConstants.SUPER_ADMIN_ID, 5L);
        admin.setRolePermission(Set.of("admin"));
        String adminToken = login(admin, LoginType.PASSWORD);
        String userToken = login(user(7L, null), LoginType.PASSWORD);
        inRequest(adminToken, () -> {
            assertThat(SecurityUtils.getCurrentUser().getUsername()).isEqualTo("user1");
            assertThat(SecurityUtils.getCurrentUserId()).isEqualTo(1L);
            assertThat(SecurityUtils.getTenantId()).isEqualTo(5L);
            assertThat(SecurityUtils.isSuperAdmin()).isTrue();
            return assertThat(SecurityUtils.isTenantAdmin()).isTrue();
        });
        inRequest(userToken, () -> {
            assertThat(SecurityUtils.getTenantId()).isNull();
            assertThat(SecurityUtils.isSuperAdmin()).isFalse();
            return assertThat(SecurityUtils.isTenantAdmin()).isFalse();
        });
        // With no token, getCurrentUserId answers null, while getCurrentUser throws a
        // PlatformException with code 401.
        inRequest(null, () -> {
            assertThat(SecurityUtils.getCurrentUserId()).isNull();
            return assertThatThrownBy(SecurityUtils::getCurrentUser)
                    .isInstanceOf(PlatformException.class).extracting("code").isEqualTo("401");
        });
    }
}
