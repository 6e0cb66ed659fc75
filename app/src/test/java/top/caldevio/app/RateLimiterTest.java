/*
 * Drives the rate-limited routes with MockMvc, setting each request's remote address. It checks
 * that the default limit counts all callers together and frees up after its window, while the IP
 * limit counts each address apart.
 */
package top.caldevio.app;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class RateLimiterTest {

    @Autowired
    private MockMvc mockMvc;

    private ResultActions call(String path, String address) throws Exception {
        // A request post-processor overrides the mock request's remote address, which would
        // otherwise be the same for every call.
        return mockMvc.perform(get(path).with(request -> {
            request.setRemoteAddr(address);
            return request;
        }));
    }

    @Test
    void defaultCountIsSharedAcrossAddressesAndFreedAfterTheWindow() throws Exception {
        call("/test/limit/default", "127.0.0.2").andExpect(status().isOk());
        call("/test/limit/default", "127.0.0.3").andExpect(status().isOk());
        // The third call is refused with 429 even from a new address, since the count of 2 is
        // shared.
        call("/test/limit/default", "127.0.0.4").andExpect(status().isTooManyRequests())
                .andExpect(jsonPath("$.success").value(false));
        // Sleeping 1.5 seconds passes the 1-second window, so the count is free again.
        Thread.sleep(1500);
        call("/test/limit/default", "127.0.0.2").andExpect(status().isOk());
    }

    @Test
    void ipCountIsKeptPerClientAddress() throws Exception {
        call("/test/limit/ip", "127.0.0.5").andExpect(status().isOk());
        call("/test/limit/ip", "127.0.0.5").andExpect(status().isOk());
        call("/test/limit/ip", "127.0.0.5").andExpect(status().isTooManyRequests());
        call("/test/limit/ip", "127.0.0.6").andExpect(status().isOk());
    }
}
