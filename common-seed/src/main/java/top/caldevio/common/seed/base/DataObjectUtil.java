/*
 * Helpers for stamping audit fields on a BaseModel from the current login user, and for nesting a
 * flat list of TreeDTO nodes into a forest by parent id. A non-null, non-zero id marks an update;
 * a null or zero id marks a new record.
 */
package top.caldevio.common.seed.base;

import cn.hutool.core.lang.Assert;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import top.caldevio.common.core.bean.dto.TreeDTO;
import top.caldevio.common.core.enums.DeletedStatus;
import top.caldevio.common.core.exception.PlatformException;
import top.caldevio.common.mybatis.bean.model.BaseModel;
import top.caldevio.common.satoken.model.LoginUser;
import top.caldevio.common.satoken.util.SecurityUtils;

public class DataObjectUtil {
    /**
     * Mutates and returns the same instance. If getCurrentUser throws PlatformException, only the
     * time and, for new records, the deleted flag are set, with no creator or updater id.
     */
    public static BaseModel setBaseInfo(BaseModel baseModel) {
        LoginUser binUser = null;
        try {
            binUser = SecurityUtils.getCurrentUser();
        }catch (PlatformException e){
            if (baseModel.getId() != null && baseModel.getId() != 0) {
                baseModel.setUpdateTime(LocalDateTime.now());
            } else {
                baseModel.setCreateTime(LocalDateTime.now());
                baseModel.setDeleted(DeletedStatus.UN_DELETED);
            }
            return baseModel;
        }
        Long id = binUser.getId();
        // A user whose id is null fails the hutool assertion, which throws
        // IllegalArgumentException before any field is stamped.
        Assert.notNull(id, "当前用户不存在");
        // 判断baseModel id为空或id为0
        if (baseModel.getId() != null && baseModel.getId() != 0) {
            // Updates set only the updater fields, leaving createBy and createTime unchanged.
            baseModel.setUpdateBy(id);
            baseModel.setUpdateTime(LocalDateTime.now());
        } else {
            baseModel.setCreateBy(id);
            baseModel.setCreateTime(LocalDateTime.now());
            baseModel.setDeleted(DeletedStatus.UN_DELETED);
        }

        return baseModel;
    }

    /**
     * 生成树
     *
     * @param treeList List<T>
     * @return List<T>
     */
    public static <T extends TreeDTO> List<T> generateTree(List<T> treeList) {
        // Passing null as the label function leaves every node's label unchanged.
        return generateTree(treeList, null);
    }

    /**
     * 生成树
     *
     * @param treeList List<T>
     * @return List<T>
     */
    public static <T extends TreeDTO> List<T> generateTree(List<T> treeList, Function<T, String> getLabel) {
        if (treeList == null || treeList.size() == 0) {
            // Null or empty input is returned as the same object, not a new list.
            return treeList;
        }
        // 树
        List<T> treeDTOList = new ArrayList<>();
        // 临时map
        Map<Long, T> map = new HashMap<>();
        // All nodes are mapped first, so a child listed before its parent still attaches to it.
        // A duplicate id replaces the earlier entry, so children attach to the last one.
        for (T treeDTO : treeList) {
            map.put(treeDTO.getId(), treeDTO);
        }
        for (T treeDTO : treeList) {
            if (getLabel != null) {
                treeDTO.setLabel(getLabel.apply(treeDTO));
            }
            // Because the map holds every node, a parent can appear anywhere in the list.
            if (map.get(treeDTO.getParentId()) != null) {
                TreeDTO parent = map.get(treeDTO.getParentId());
                List<TreeDTO> children = parent.getChildren();
                if (children == null) {
                    children = new ArrayList<>();
                }
                children.add(treeDTO);
                parent.setChildren(children);
            } else {
                treeDTOList.add(treeDTO);
            }
        }
        return treeDTOList;
    }

}
