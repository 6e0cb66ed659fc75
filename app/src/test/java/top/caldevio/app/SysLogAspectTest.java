/*
 * Calls a logged endpoint twice through MockMvc, once signed in and succeeding and once anonymous
 * and failing, then reads the resulting operation-log rows back through SysLogServ. One
 * SysLogListParam is reused and changed step by step. Each query therefore depends on the filters
 * the one before left in place: title and begin time throughout, then page size, status and end
 * time.
 */
package top.caldevio.app;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.tuple;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.hutool.core.date.DatePattern;

import com.alibaba.cola.dto.PageResponse;

import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import top.caldevio.common.log.domain.params.SysLogListParam;
import top.caldevio.common.log.domain.vo.SysLogVo;
import top.caldevio.common.log.model.SysLog;
import top.caldevio.common.log.service.SysLogServ;
import top.caldevio.common.satoken.enums.LoginType;

/**
 * The operation-log aspect is registered only with profile prod, hence this context of its own.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "spring.profiles.active=prod")
@AutoConfigureMockMvc
class SysLogAspectTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private SysLogServ sysLogServ;

    @Test
    void pinnedCallsLeaveRowsThatPageAndFilter() throws Exception {
        // Formatted to whole seconds; stepping back one second keeps rows written right after this
        // line inside the begin-time filter.
        String begin = LocalDateTime.now().minusSeconds(1).format(DatePattern.NORM_DATETIME_FORMATTER);
        String token = AuthTest.login(AuthTest.user(31L, null), LoginType.PASSWORD);
        mockMvc.perform(get("/test/log/greet").param("name", "ann").header("Authorization", token))
                .andExpect(status().isOk()).andExpect(content().string("hello ann"));
        // Sent without the token, so the failed row is expected to carry a null operator name.
        mockMvc.perform(get("/test/log/fail")).andExpect(status().isInternalServerError());

        SysLogListParam param = new SysLogListParam();
        // Matches both titles, pin-test greet and pin-test fail, so the title filter is not an
        // exact match.
        param.setTitle("pin-test");
        param.setBeginTime(begin);
        // A page of one out of two matches: the total count is 2 and the page holds one row.
        param.setPageSize(1);
        assertThat(sysLogServ.queryPageList(param)).extracting(PageResponse::getTotalCount, page -> page.getData().size())
                .containsExactly(2, 1);

        // Status 1 selects the successful call and 0 the failed one.
        param.setStatus(1);
        SysLog ok = sysLogServ.queryPageList(param).getData().get(0);
        assertThat(ok).extracting(SysLog::getTitle, SysLog::getBusinessType, SysLog::getOperName, SysLog::getMethod, SysLog::getIp)
                .containsExactly("pin-test greet", 2, "user31", PinSysLogController.class.getName() + ".greet", "127.0.0.1");
        // Arguments are stored as a JSON array of their values, here the single name.
        assertThat(ok.getParams()).isEqualTo("[\"ann\"]");
        assertThat(ok.getResult()).isEqualTo("hello ann");
        assertThat(ok.getCostTime()).isNotNegative();

        param.setStatus(0);
        SysLog failed = sysLogServ.queryPageList(param).getData().get(0);
        assertThat(failed).extracting(SysLog::getTitle, SysLog::getBusinessType, SysLog::getOperName, SysLog::getErrorMsg, SysLog::getResult)
                .containsExactly("pin-test fail", 3, null, "pin-test boom", null);

        param.setStatus(null);
        // An end time a minute in the past excludes both rows just written.
        param.setEndTime(LocalDateTime.now().minusMinutes(1).format(DatePattern.NORM_DATETIME_FORMATTER));
        assertThat(sysLogServ.queryPageList(param).getTotalCount()).isZero();
        param.setEndTime(null);
        // The unpaged list keeps the remaining filters and returns greet before fail, the order in
        // which the calls were made.
        assertThat(sysLogServ.queryList(param)).extracting(SysLogVo::getTitle, SysLogVo::getStatus)
                .containsExactly(tuple("pin-test greet", 1), tuple("pin-test fail", 0));
    }
}
