package top.caldevio.app;

import cn.dev33.satoken.annotation.SaCheckPermission;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import top.caldevio.common.satoken.util.SecurityUtils;

/**
 * A caller's controller: a route needing one permission; answers the signed-in user's id.
 */
@RestController
public class AuthController {

    @SaCheckPermission("test:auth:read")
    @GetMapping("/test/auth")
    public Long read() {
        return SecurityUtils.getCurrentUserId();
    }
}
