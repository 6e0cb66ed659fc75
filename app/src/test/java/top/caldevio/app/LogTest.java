/*
 * Checks the log module inside the running service. Login events published by /test/log/login are
 * stored and queried back with client, browser, address and status fields. Audit info and audit
 * log records save and list. Each controller call writes URL and method lines to standard output.
 */
package top.caldevio.app;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.test.web.servlet.MockMvc;

import top.caldevio.common.log.domain.params.SysLoginLogListParam;
import top.caldevio.common.log.domain.vo.SysLoginLogVo;
import top.caldevio.common.log.model.SysAuditInfo;
import top.caldevio.common.log.model.SysAuditLog;
import top.caldevio.common.log.service.SysAuditInfoServ;
import top.caldevio.common.log.service.SysAuditLogServ;
import top.caldevio.common.log.service.SysLoginLogServ;
import top.caldevio.common.seed.mapper.SysClientMapper;
import top.caldevio.common.seed.model.SysClient;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class LogTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private TestRestTemplate restTemplate;

    @Autowired
    private SysClientMapper sysClientMapper;

    @Autowired
    private SysLoginLogServ sysLoginLogServ;

    @Autowired
    private SysAuditInfoServ sysAuditInfoServ;

    @Autowired
    private SysAuditLogServ sysAuditLogServ;

    @Test
    void loginEventsAreStoredWithClientBrowserAndStatus() throws Exception {
        SysClient client = new SysClient();
        client.setClientId("log-test-app");
        client.setClientKey("app-key");
        client.setDeviceType("android");
        // The client row must exist before the logins, since the stored rows read back its key and
        // device type through the ClientID header.
        sysClientMapper.insert(client);
        // One second of slack keeps begin earlier than both stored login times.
        LocalDateTime begin = LocalDateTime.now().minusSeconds(1);
        HttpHeaders headers = new HttpHeaders();
        headers.set("ClientID", "log-test-app");
        headers.set(HttpHeaders.USER_AGENT, "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 "
                + "(KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36");
        for (String status : List.of("Success", "Error")) {
            assertThat(restTemplate.postForEntity("/test/log/login?username=log-test-user&status=" + status,
                    new HttpEntity<>(headers), Void.class).getStatusCode().value()).isEqualTo(200);
        }

        SysLoginLogListParam param = new SysLoginLogListParam();
        param.setUserName("log-test-user");
        // Filtering by user name narrows the results to the two rows this test created.
        List<SysLoginLogVo> rows = sysLoginLogServ.queryPageList(param).getData();
        // Success maps to status 1 and Error to 0. Each message is the status plus " message", as
        // built by the controller.
        assertThat(rows).extracting(SysLoginLogVo::getStatus, SysLoginLogVo::getMsg)
                .containsExactlyInAnyOrder(tuple(1, "Success message"), tuple(0, "Error message"));
        // TestRestTemplate calls the loopback address, hence 127.0.0.1. Tenant 6 comes from the
        // event itself.
        assertThat(rows).extracting(SysLoginLogVo::getClientKey, SysLoginLogVo::getDeviceType, SysLoginLogVo::getBrowser,
                        SysLoginLogVo::getIpaddr, SysLoginLogVo::getTenantId)
                .containsOnly(tuple("app-key", "android", "Chrome", "127.0.0.1", 6L));
        // Only the OS prefix is checked; the User-Agent names Windows NT 10.0.
        assertThat(rows.get(0).getOs()).startsWith("Windows");
        // queryById must give a row equal to the same row from the page query.
        assertThat(sysLoginLogServ.queryById(rows.get(1).getId())).isEqualTo(rows.get(1));

        param.setStatus(0);
        // A status filter of 0 drops the Success row.
        assertThat(sysLoginLogServ.queryPageList(param).getData()).extracting(SysLoginLogVo::getMsg).containsExactly("Error message");
        param.setStatus(null);
        // Both rows fall after begin. A window from begin to one minute ahead therefore holds 2
        // rows, and a window ending at begin holds none.
        param.getParams().put("beginTime", begin);
        param.getParams().put("endTime", LocalDateTime.now().plusMinutes(1));
        assertThat(sysLoginLogServ.queryPageList(param).getTotalCount()).isEqualTo(2);
        param.getParams().put("endTime", begin);
        assertThat(sysLoginLogServ.queryPageList(param).getTotalCount()).isZero();

        // no User-Agent header: stored without browser and OS
        mockMvc.perform(post("/test/log/login").param("username", "log-test-bare").param("status", "Logout"))
                .andExpect(status().isOk());
        param = new SysLoginLogListParam();
        param.setUserName("log-test-bare");
        // Logout is stored with status 1, the same as Success.
        assertThat(sysLoginLogServ.queryPageList(param).getData()).extracting(SysLoginLogVo::getStatus,
                SysLoginLogVo::getBrowser, SysLoginLogVo::getOs).containsExactly(tuple(1, null, null));
    }

    @Test
    void auditRecordsSaveAndListOnLogSource() {
        SysAuditInfo info = new SysAuditInfo();
        info.setBusinessName("order");
        info.setBusinessId(42L);
        info.setBeforeData("{\"state\":1}");
        // Saving assigns the id read back below and sets the deleted flag to 0.
        assertThat(sysAuditInfoServ.save(info)).isTrue();
        assertThat(sysAuditInfoServ.list()).extracting(SysAuditInfo::getId, SysAuditInfo::getBusinessId, SysAuditInfo::getDeleted)
                .contains(tuple(info.getId(), 42L, 0));

        SysAuditLog auditLog = new SysAuditLog();
        auditLog.setAuditName("order");
        auditLog.setAuditField("state");
        auditLog.setAfterVal("2");
        // The audit log record likewise gets an id on save.
        assertThat(sysAuditLogServ.save(auditLog)).isTrue();
        assertThat(sysAuditLogServ.list()).extracting(SysAuditLog::getId, SysAuditLog::getAfterVal)
                .contains(tuple(auditLog.getId(), "2"));
    }

    @Test
    void devProfileLogsEachControllerCall(CapturedOutput output) throws Exception {
        mockMvc.perform(get("/test/trace")).andExpect(status().isOk());
        assertThat(output.getOut()).contains("日志: URL          : http://localhost/test/trace",
                "日志: CLASS_METHOD : " + TraceController.class.getName() + ".trace");
    }
}
