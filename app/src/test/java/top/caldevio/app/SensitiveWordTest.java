/*
 * Tests the sensitive-word endpoints through MockMvc with a user holding app:sensitiveWord:*. It
 * covers create, page, get, edit and delete, and matching text against built-in words adjusted by
 * stored deny and allow words. It also covers Excel export of filtered rows, and refusals for
 * blank or missing input and absent permissions. Each test marks its rows with its own remark,
 * queries by that remark and deletes what it added, so rows from one test do not show up in
 * another.
 */
package top.caldevio.app;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.idev.excel.FastExcel;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import top.caldevio.common.satoken.enums.LoginType;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class SensitiveWordTest {

    @Autowired
    private MockMvc mockMvc;

    private String token;

    @BeforeEach
    void login() {
        // Each test gets a fresh token. The wildcard permission opens every route the tests call,
        // including delete, which a list-only permission cannot reach.
        token = AuthTest.login(AuthTest.user(21L, null, "app:sensitiveWord:*"), LoginType.PASSWORD);
    }

    private String call(MockHttpServletRequestBuilder request, String body) throws Exception {
        // A JSON body is attached only when one is given. Every call must answer 200 with success
        // true, and the raw body is returned.
        if (body != null) request.contentType(MediaType.APPLICATION_JSON).content(body);
        return mockMvc.perform(request.header("Authorization", token)).andExpect(status().isOk())
                .andExpect(jsonPath("$.success").value(true)).andReturn().getResponse().getContentAsString();
    }

    private void add(String word, String type, String remark) throws Exception {
        // Values are placed into the JSON unescaped, so word, type and remark must not contain a
        // quote or backslash.
        call(post("/sensitiveWord"), "{\"sensitiveWord\":\"%s\",\"sensitiveType\":\"%s\",\"remark\":\"%s\"}".formatted(word, type, remark));
    }

    /** GET /sensitiveWord/page with the given name, value pairs. */
    private DocumentContext page(String... params) throws Exception {
        MockHttpServletRequestBuilder request = get("/sensitiveWord/page");
        // params alternates names and values; an odd count fails with
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < params.length; i += 2) request.param(params[i], params[i + 1]);
        return JsonPath.parse(call(request, null));
    }

    /** Ids of the rows carrying remark, newest first. */
    private List<Long> ids(String remark) throws Exception {
        return page("remark", remark).read("$.data[*].id");
    }

    private List<String> match(String text) throws Exception {
        // Sent without a token, so the match route must be open. The text goes into the JSON
        // unescaped.
        String json = mockMvc.perform(post("/sensitiveWord/match").contentType(MediaType.APPLICATION_JSON)
                .content("{\"text\":\"" + text + "\"}")).andExpect(status().isOk()).andReturn().getResponse().getContentAsString();
        return JsonPath.read(json, "$.data");
    }

    @Test
    void addPageGetEditRemove() throws Exception {
        add("蓝鲸甲", "0", "crud");
        add("蓝鲸乙", "1", "crud");
        DocumentContext all = page("remark", "crud");
        assertThat(all.read("$.totalCount", Integer.class)).isEqualTo(2);
        assertThat(all.read("$.data[*].sensitiveWord", List.class)).containsExactly("蓝鲸乙", "蓝鲸甲");
        assertThat(page("remark", "crud", "sensitiveType", "0").read("$.data[*].sensitiveWord", List.class)).containsExactly("蓝鲸甲");
        DocumentContext first = page("remark", "crud", "pageSize", "1");
        // With pageSize 1, the total still counts both matching rows while the page holds only the
        // newest.
        assertThat(first.read("$.totalCount", Integer.class)).isEqualTo(2);
        assertThat(first.read("$.data[*].sensitiveWord", List.class)).containsExactly("蓝鲸乙");
        List<Long> ids = ids("crud");
        // ids.get(0) is the newest row, 蓝鲸乙, which is renamed 蓝鲸丙 and set to type 0.
        call(put("/sensitiveWord"), "{\"id\":%d,\"sensitiveWord\":\"蓝鲸丙\",\"sensitiveType\":\"0\",\"remark\":\"crud\"}".formatted(ids.get(0)));
        mockMvc.perform(get("/sensitiveWord/" + ids.get(0)).header("Authorization", token))
                .andExpect(jsonPath("$.data.sensitiveWord").value("蓝鲸丙")).andExpect(jsonPath("$.data.sensitiveType").value("0"));
        // Delete takes a comma-separated id list in the path; removing both leaves no row under
        // this remark.
        call(delete("/sensitiveWord/" + ids.get(0) + "," + ids.get(1)), null);
        assertThat(ids("crud")).isEmpty();
    }

    @Test
    void matchFindsBuiltInAndDenyWordsNotAllowWordsAndFollowsChanges() throws Exception {
        String text = "毒品和枪支, 紫海豚甲, 紫海豚乙";
        // Before any word is stored, only the built-in words 毒品 and 枪支 are found, in text order.
        assertThat(match(text)).containsExactly("毒品", "枪支");
        add("紫海豚甲", "0", "match");
        add("枪支", "1", "match");
        // Type 0 adds 紫海豚甲 as a deny word. Type 1 turns 枪支 into an allow word, which is no longer
        // reported.
        assertThat(match(text)).containsExactly("毒品", "紫海豚甲");
        List<Long> ids = ids("match");
        // Newest first puts 枪支 at index 0 and 紫海豚甲 at index 1. Renaming the latter to 紫海豚乙 moves
        // the match to that word.
        call(put("/sensitiveWord"), "{\"id\":%d,\"sensitiveWord\":\"紫海豚乙\",\"sensitiveType\":\"0\",\"remark\":\"match\"}".formatted(ids.get(1)));
        assertThat(match(text)).containsExactly("毒品", "紫海豚乙");
        call(delete("/sensitiveWord/" + ids.get(0) + "," + ids.get(1)), null);
        // After both deletions the result is back to the built-in words, showing the matcher
        // follows edits and removals.
        assertThat(match(text)).containsExactly("毒品", "枪支");
    }

    @Test
    void exportDownloadsTheFilteredRows() throws Exception {
        add("白鹭甲", "0", "export");
        add("白鹭乙", "1", "export");
        // Form parameters filter the export to type 1 under this remark, so only 白鹭乙 is written.
        byte[] xlsx = mockMvc.perform(post("/sensitiveWord/export").param("remark", "export").param("sensitiveType", "1")
                .header("Authorization", token)).andExpect(status().isOk()).andReturn().getResponse().getContentAsByteArray();
        // headRowNumber(0) makes the header row come back as data, each row a map from column
        // index to cell text.
        List<Map<Integer, String>> rows = FastExcel.read(new ByteArrayInputStream(xlsx)).sheet().headRowNumber(0).doReadSync();
        assertThat(rows).containsExactly(Map.of(0, "敏感词", 1, "类型", 2, "备注"), Map.of(0, "白鹭乙", 1, "1", 2, "export"));
        List<Long> ids = ids("export");
        call(delete("/sensitiveWord/" + ids.get(0) + "," + ids.get(1)), null);
    }

    @Test
    void refusals() throws Exception {
        // Id 0, blank text, a blank word and an edit without an id all answer 400 with the shown
        // messages. None of them stores a row.
        mockMvc.perform(get("/sensitiveWord/0").header("Authorization", token)).andExpect(status().isBadRequest());
        mockMvc.perform(post("/sensitiveWord/match").contentType(MediaType.APPLICATION_JSON).content("{\"text\":\" \"}"))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.errMessage").value("文本不能为空"));
        mockMvc.perform(post("/sensitiveWord").header("Authorization", token).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"sensitiveWord\":\" \",\"sensitiveType\":\"0\",\"remark\":\"refused\"}"))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.errMessage").value("敏感词不能为空"));
        mockMvc.perform(put("/sensitiveWord").header("Authorization", token).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"sensitiveWord\":\"鹦鹉\",\"sensitiveType\":\"0\",\"remark\":\"refused\"}"))
                .andExpect(status().isBadRequest()).andExpect(jsonPath("$.errMessage").value("不能为空"));
        assertThat(ids("refused")).isEmpty();
        // No token gives 401, and a token holding only app:sensitiveWord:list gets 403 on delete.
        mockMvc.perform(get("/sensitiveWord/page")).andExpect(status().isUnauthorized());
        String listOnly = AuthTest.login(AuthTest.user(22L, null, "app:sensitiveWord:list"), LoginType.PASSWORD);
        mockMvc.perform(delete("/sensitiveWord/1").header("Authorization", listOnly)).andExpect(status().isForbidden());
    }

    @Test
    void malformedRequestsAnswer400() throws Exception {
        for (MockHttpServletRequestBuilder request : List.of(
                post("/sensitiveWord/match").contentType(MediaType.APPLICATION_JSON).content("not json"),
                post("/sensitiveWord/match").contentType(MediaType.APPLICATION_JSON),
                get("/sensitiveWord/abc").header("Authorization", token))) {
            // Unparseable JSON, a missing body and a non-numeric id all map to 400 with errCode
            // 400.
            mockMvc.perform(request).andExpect(status().isBadRequest()).andExpect(jsonPath("$.errCode").value("400"));
        }
    }
}
