/*
 * Tests the seed module's helpers in the running service. It covers client lookup by client id
 * while logSource is the active dynamic data source, and DataObjectUtil.setBaseInfo filling audit
 * fields for new and existing models with or without a signed-in user. It also covers
 * DataObjectUtil.generateTree building a forest from a flat list. Tokens and mock request contexts
 * come from AuthTest's static helpers.
 */
package top.caldevio.app;

import static org.assertj.core.api.Assertions.assertThat;

import com.baomidou.dynamic.datasource.toolkit.DynamicDataSourceContextHolder;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;

import top.caldevio.common.core.bean.dto.TreeDTO;
import top.caldevio.common.mybatis.bean.model.BaseModel;
import top.caldevio.common.satoken.enums.LoginType;
import top.caldevio.common.seed.base.DataObjectUtil;
import top.caldevio.common.seed.mapper.SysClientMapper;
import top.caldevio.common.seed.model.SysClient;
import top.caldevio.common.seed.model.vo.SysClientVo;
import top.caldevio.common.seed.services.SysClientServ;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class SeedTest {

    @Autowired
    private SysClientMapper sysClientMapper;

    @Autowired
    private SysClientServ sysClientServ;

    @Test
    void queryByClientIdReadsMasterAlsoFromLogSource() {
        SysClient client = new SysClient();
        client.setClientId("seed-test-pc");
        client.setClientKey("pc-key");
        client.setDeviceType("pc");
        client.setTimeout(3600);
        sysClientMapper.insert(client);
        // Pushing logSource makes it current for this thread, yet the lookup must still find the
        // row inserted through the mapper beforehand.
        DynamicDataSourceContextHolder.push("logSource");
        try {
            assertThat(sysClientServ.queryByClientId("seed-test-pc"))
                    .extracting(SysClientVo::getId, SysClientVo::getClientKey, SysClientVo::getDeviceType, SysClientVo::getTimeout)
                    .containsExactly(client.getId(), "pc-key", "pc", 3600);
            assertThat(sysClientServ.queryByClientId("seed-test-unknown")).isNull();
        } finally {
            // poll removes the pushed key, so this thread's later work is not routed to logSource.
            DynamicDataSourceContextHolder.poll();
        }
    }

    @Test
    void setBaseInfoFillsAuditFieldsForInsertAndUpdate() {
        // Ids 0 and null are handled as new records and id 3 as an existing one. The arrays let
        // the lambdas fill models that the assertions read afterwards.
        BaseModel[] anonymous = {model(0L), model(3L)};
        BaseModel[] signedIn = {model(null), model(3L)};
        // inRequest needs a return value, so the two setBaseInfo results are gathered into a list
        // and discarded.
        AuthTest.inRequest(null, () -> List.of(DataObjectUtil.setBaseInfo(anonymous[0]), DataObjectUtil.setBaseInfo(anonymous[1])));
        String token = AuthTest.login(AuthTest.user(7L, null), LoginType.PASSWORD);
        AuthTest.inRequest(token, () -> List.of(DataObjectUtil.setBaseInfo(signedIn[0]), DataObjectUtil.setBaseInfo(signedIn[1])));
        assertThat(anonymous[0]).extracting(BaseModel::getCreateBy, BaseModel::getDeleted, BaseModel::getUpdateTime).containsExactly(null, 0, null);
        assertThat(anonymous[0].getCreateTime()).isNotNull();
        // An update sets only the update time, leaving create time and the deleted flag null. With
        // no user, updateBy stays null.
        assertThat(anonymous[1]).extracting(BaseModel::getUpdateBy, BaseModel::getCreateTime, BaseModel::getDeleted).containsExactly(null, null, null);
        assertThat(anonymous[1].getUpdateTime()).isNotNull();
        // Signed in as user 7, an insert records createBy 7 and an update records updateBy 7.
        assertThat(signedIn[0]).extracting(BaseModel::getCreateBy, BaseModel::getUpdateBy, BaseModel::getDeleted).containsExactly(7L, null, 0);
        assertThat(signedIn[1]).extracting(BaseModel::getUpdateBy, BaseModel::getCreateBy).containsExactly(7L, null);
        assertThat(signedIn[1].getUpdateTime()).isNotNull();
    }

    @Test
    void generateTreeHangsChildrenOnTheirParentsInAnyOrder() {
        // Node 4 names 5 as its parent but comes before it in the list, which checks that list
        // order does not matter.
        TreeDTO root = node(1L, 0L), child = node(2L, 1L), grandchild = node(3L, 2L), early = node(4L, 5L), late = node(5L, 0L);
        // The roots are the two nodes with parent 0, returned in input order.
        assertThat(DataObjectUtil.generateTree(List.of(root, child, grandchild, early, late))).containsExactly(root, late);
        assertThat(root.getChildren()).containsExactly(child);
        assertThat(child.getChildren()).containsExactly(grandchild);
        assertThat(late.getChildren()).containsExactly(early);
        List<TreeDTO> labelled = DataObjectUtil.generateTree(List.of(node(1L, 0L), node(2L, 1L)), n -> "n" + n.getId());
        assertThat(labelled).extracting(TreeDTO::getLabel).containsExactly("n1");
        assertThat(labelled.get(0).getChildren()).extracting(TreeDTO::getLabel).containsExactly("n2");
    }

    private static BaseModel model(Long id) {
        BaseModel model = new BaseModel();
        model.setId(id);
        return model;
    }

    private static TreeDTO node(Long id, Long parentId) {
        TreeDTO node = new TreeDTO();
        node.setId(id);
        node.setParentId(parentId);
        return node;
    }
}
