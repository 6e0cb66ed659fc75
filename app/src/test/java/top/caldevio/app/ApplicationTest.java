/*
 * Checks request tracing against a service started on a random port. /test/trace answers with its
 * trace id in both the body and the X-Tracking-Id header. A caller's header value is echoed
 * unchanged. A missing or empty header gets a freshly generated numeric id, and work on a thread
 * with no request still receives a generated id. MockMvc drives requests in-process, while
 * TestRestTemplate goes over real HTTP.
 */
package top.caldevio.app;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;

import java.util.concurrent.CompletableFuture;

import org.junit.jupiter.api.Test;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.ResponseEntity;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.MvcResult;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ApplicationTest {

    @Autowired
    private MockMvc mockMvc;

    @Autowired
    private TestRestTemplate restTemplate;

    @Autowired
    private TraceJob traceJob;

    @Test
    void serviceStartsAndAnswersOverHttp() {
        ResponseEntity<String> answer = restTemplate.getForEntity("/test/trace", String.class);
        assertThat(answer.getStatusCode().value()).isEqualTo(200);
        // Comparing the header with the body ties the header to the id the endpoint returned,
        // whatever value was generated.
        assertThat(answer.getHeaders().getFirst("X-Tracking-Id")).isEqualTo(answer.getBody());
    }

    @Test
    void traceIdEchoesTheCallersHeaderAndLeavesNoMdcEntry() throws Exception {
        mockMvc.perform(get("/test/trace").header("X-Tracking-Id", "caller-42"))
                .andExpect(content().string("caller-42"))
                .andExpect(header().string("X-Tracking-Id", "caller-42"));
        // MockMvc runs the request on the test thread, so after it completes that thread's MDC
        // must hold no TRACE_ID left over for later work.
        assertThat(MDC.get("TRACE_ID")).isNull();
    }

    @Test
    void traceIdIsGeneratedWhenTheHeaderIsMissing() throws Exception {
        MvcResult first = mockMvc.perform(get("/test/trace")).andReturn();
        MvcResult second = mockMvc.perform(get("/test/trace").header("X-Tracking-Id", "")).andReturn();
        String firstId = first.getResponse().getHeader("X-Tracking-Id");
        // Generated ids are at least 20 digits. An empty header value is treated like a missing
        // one, and the two requests must get different ids.
        assertThat(firstId).matches("\\d{20,}").isEqualTo(first.getResponse().getContentAsString());
        assertThat(second.getResponse().getHeader("X-Tracking-Id")).matches("\\d{20,}").isNotEqualTo(firstId);
    }

    @Test
    void traceIdOutsideARequestIsGenerated() throws Exception {
        // another thread has no request bound
        assertThat(CompletableFuture.supplyAsync(traceJob::run).get()).matches("\\d{20,}");
    }
}
