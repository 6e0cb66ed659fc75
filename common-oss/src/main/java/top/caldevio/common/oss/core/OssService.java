package top.caldevio.common.oss.core;

import cn.hutool.core.date.LocalDateTimeUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import java.time.LocalDate;
import java.util.Date;

import org.springframework.lang.NonNull;
import org.springframework.web.multipart.MultipartFile;

import top.caldevio.common.oss.config.OssProperties;
import top.caldevio.common.oss.entity.UploadResult;
import top.caldevio.common.oss.enums.AccessPolicyType;

public interface OssService {

    /**
     * 获取属性
     *
     * @return OssProperties
     */
    @NonNull
    OssProperties getOssProperties();

    /**
     * 创建存储桶
     *
     * @param bucketName 存储桶名称
     */
    void createBucket(String bucketName);

    /**
     * 文件上传
     *
     * @param file 文件
     * @return 上传结果
     */
    UploadResult upload(MultipartFile file);

    /**
     * 上传
     *
     * @param path    存储的路径
     * @param content 文件字节数组
     * @return 上传结果
     */
    UploadResult upload(String path, byte[] content);

    void download(String path);

    /**
     * 删除（文件）
     *
     * @param path 文件路径（key）
     */
    void delete(String path);

    /**
     * 停机
     */
    void shutdown();

    /**
     * 获取文件路径
     *
     * @param prefix 文件夹前缀
     * @param suffix 后缀（文件后缀）
     * @return 文件路径
     */
    default String getPath(String prefix, String suffix) {
        String uuid = IdUtil.fastSimpleUUID();
        // The date folder comes from the JVM default time zone.
        String datePath = LocalDateTimeUtil.format(LocalDate.now(), "yyyyMMdd");
        // Keys take the form prefix/yyyyMMdd/uuid plus suffix, e.g. prefix "img" and suffix ".png"
        // give "img/<date>/<32 hex chars>.png"; a null or empty prefix drops the leading folder,
        // so the key never starts with "/". The suffix is appended verbatim, so it must carry its
        // own dot.
        String path = StrUtil.isNotEmpty(prefix) ? prefix + "/" + datePath + "/" + uuid : datePath + "/" + uuid;
        return path + suffix;
    }

    /**
     * 获取存储服务根地址
     *
     * @return String
     */
    default String getUrl() {
        OssProperties ossProperties = getOssProperties();
        String domain = ossProperties.getDomain();
        String endpoint = ossProperties.getEndpoint();
        String bucket = ossProperties.getBucket();
        // A custom domain takes priority; a blank domain falls back to the endpoint followed by the
        // bucket (path style).
        if (StrUtil.isNotBlank(domain)) {
            // The trailing slash lets callers append a key directly.
            return domain + "/";
        }
        return endpoint + "/" + bucket + "/";
    }

    /**
     * 获取存储服务类型
     *
     * @return String
     */
    String getOssServiceName();

    /**
     * 获取临时存储路径
     *
     * @param path     文件名
     * @param expirationDate 过期日期
     * @return String
     */
    String getPrivateUrl(String path, Date expirationDate);

    /**
     * 获取存储桶权限
     *
     * @return AccessPolicyType
     */
    AccessPolicyType getAccessPolicy();
}
