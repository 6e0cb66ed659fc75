package top.caldevio.app;

import cn.dev33.satoken.stp.StpUtil;

import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

import top.caldevio.common.seed.model.vo.LoginVo;
import top.caldevio.common.seed.model.vo.SysClientVo;
import top.caldevio.common.seed.strategy.DefaultAuthStrategy;

/**
 * A caller's strategy for grant type "test"; the body is the user id. Prototype scoped, so every
 * bean lookup would make a new instance: CREATED shows whether DefaultAuthStrategy reuses it.
 */
@Component("testAuthStrategy")
@Scope("prototype")
public class TestAuthStrategy extends DefaultAuthStrategy {

    static final AtomicInteger CREATED = new AtomicInteger();

    TestAuthStrategy() {
        CREATED.incrementAndGet();
    }

    @Override
    public LoginVo login(String body, SysClientVo client) {
        saLogin(AuthTest.user(Long.valueOf(body), null, "test:auth:read"), client);
        LoginVo vo = new LoginVo();
        vo.setAccessToken(StpUtil.getTokenValue());
        vo.setExpireIn(StpUtil.getTokenTimeout());
        return vo;
    }
}
