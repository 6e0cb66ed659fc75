/*
 * Implements the object-storage service on Aliyun OSS, with one client built from the configured
 * credentials, endpoint and region and shared by every operation until shutdown releases it.
 * Uploads put content into the configured bucket and return getUrl() followed by the object key.
 * Upload variants that take a file name derive the key from getPath with the configured key prefix
 * and the name's suffix. Downloads, zipping, deletion, existence checks and presigned URLs all
 * address that same bucket. SDK failures are rethrown as OssException with the SDK's message in
 * brackets.
 */
package top.caldevio.common.oss.core;

import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.core.util.ZipUtil;

import com.aliyun.oss.ClientBuilderConfiguration;
import com.aliyun.oss.OSS;
import com.aliyun.oss.OSSClientBuilder;
import com.aliyun.oss.common.auth.CredentialsProvider;
import com.aliyun.oss.common.auth.DefaultCredentialProvider;
import com.aliyun.oss.common.comm.SignVersion;
import com.aliyun.oss.model.CreateBucketRequest;
import com.aliyun.oss.model.OSSObject;
import com.aliyun.oss.model.PutObjectRequest;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.zip.ZipOutputStream;

import lombok.extern.slf4j.Slf4j;

import org.springframework.lang.NonNull;
import org.springframework.web.multipart.MultipartFile;

import top.caldevio.common.oss.config.OssProperties;
import top.caldevio.common.oss.entity.UploadResult;
import top.caldevio.common.oss.enums.AccessPolicyType;
import top.caldevio.common.oss.exception.OssException;

@Slf4j
public class AliyunOssServiceImpl implements OssService {
    /**
     * Shared by every operation; shutdown releases it, so it is used only while the bean is alive.
     */
    private final OSS ossClient;
    private final OssProperties ossProperties;

    /**
     * Signature V4 signs requests with the region, so the configured region goes to the builder
     * along with the endpoint and the access key and secret.
     */
    public AliyunOssServiceImpl(OssProperties ossProperties) {
        this.ossProperties = ossProperties;
        CredentialsProvider credentialsProvider = new DefaultCredentialProvider(ossProperties.getAccessKey(), ossProperties.getAccessSecret());
        ClientBuilderConfiguration clientBuilderConfiguration = new ClientBuilderConfiguration();
        clientBuilderConfiguration.setSignatureVersion(SignVersion.V4);
        ossClient = OSSClientBuilder.create()
            .endpoint(ossProperties.getEndpoint())
            .credentialsProvider(credentialsProvider)
            .clientConfiguration(clientBuilderConfiguration)
            .region(ossProperties.getRegion())
            .build();
    }

    @Override
    @NonNull
    public OssProperties getOssProperties() {
        return ossProperties;
    }

    @Override
    public void createBucket(String bucketName) {
        try {
            CreateBucketRequest createBucketRequest = new CreateBucketRequest(bucketName);
            ossClient.createBucket(createBucketRequest);
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    /**
     * Wraps the bytes in an in-memory stream and delegates to upload(InputStream, String); an
     * error from there is wrapped a second time, nesting its message.
     */
    public String upload(byte[] bytes, String key) {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            return this.upload(inputStream, key);
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    /**
     * A path that cannot be opened fails here and comes back as OssException before any request is
     * sent.
     */
    public String upload(String filePath, String key) {
        try {
            FileInputStream inputStream = new FileInputStream(filePath);
            return this.upload(inputStream, key);
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    @Override
    public UploadResult upload(MultipartFile file) {
        if (file == null) {
            throw new OssException("上传文件不能为空");
        }
        UploadResult uploadResult = new UploadResult();
        String originalfileName = file.getOriginalFilename();
        // The suffix keeps the dot: "photo.jpg" gives lastIndexOf 5 and suffix ".jpg", and
        // "a.tar.gz" gives ".gz".
        String suffix = StrUtil.sub(originalfileName, originalfileName.lastIndexOf("."), originalfileName.length());
        // The stored key is generated from the prefix and suffix, so the original name survives
        // only in the returned result, not in the bucket.
        String key = getPath(ossProperties.getObjectKeyPrefix(), suffix);
        String url;
        try {
            url = this.upload(file.getInputStream(), key);
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
        uploadResult.setOriginalName(originalfileName);
        uploadResult.setFilename(key);
        uploadResult.setFileSuffix(suffix);
        uploadResult.setUrl(url);
        return uploadResult;
    }

    @Override
    public UploadResult upload(String fileName, byte[] fileBytes) {
        // Only the bytes are checked; fileName is used directly to find the suffix.
        if (fileBytes == null) {
            throw new OssException("上传文件不能为空");
        }
        UploadResult uploadResult = new UploadResult();
        String originalfileName = fileName;
        String suffix = StrUtil.sub(originalfileName, originalfileName.lastIndexOf("."), originalfileName.length());
        String key = getPath(ossProperties.getObjectKeyPrefix(), suffix);
        String url;
        try {
            url = this.upload(fileBytes, key);
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
        uploadResult.setOriginalName(originalfileName);
        uploadResult.setFilename(key);
        uploadResult.setFileSuffix(suffix);
        uploadResult.setUrl(url);
        return uploadResult;
    }

    /**
     * Hands the File itself to the SDK and returns just the URL, unlike the variants that return
     * an UploadResult.
     */
    public String upload(File file) {
        if (file == null) {
            throw new OssException("上传文件不能为空");
        }
        try {
            String originalfileName = file.getName();
            String suffix = StrUtil.sub(originalfileName, originalfileName.lastIndexOf("."), originalfileName.length());
            String key = getPath(ossProperties.getObjectKeyPrefix(), suffix);
            PutObjectRequest putObjectRequest = new PutObjectRequest(ossProperties.getBucket(), key, file);
            ossClient.putObject(putObjectRequest);
            return getUrl() + key;
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }
    
    /**
     * The key is used as given, and the returned URL is getUrl() concatenated with it, so any
     * separator between them must come from getUrl().
     */
    public String upload(InputStream inputStream, String key) {
        // 创建PutObjectRequest对象。
        try {
            PutObjectRequest putObjectRequest = new PutObjectRequest(ossProperties.getBucket(), key, inputStream);
            // 上传文件流。
            ossClient.putObject(putObjectRequest);
            return getUrl() + key;
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    /**
     * Anything that does not start with "http", null included, is returned unchanged; for width
     * 200 and height 100 the suffix is "?x-oss-process=image/resize,m_lfit,h_100,w_200", an lfit
     * resize within those bounds.
     */
    public String getThumbnailUrl(String oriUrl, int width, int height) {
        if (oriUrl == null || !oriUrl.startsWith("http")) {
            return oriUrl;
        }
        return oriUrl + "?x-oss-process=image/resize,m_lfit,h_" + height + ",w_" + width;
    }

    /**
     * The whole object is fetched and read line by line to the end, then the reader and the object
     * are closed; nothing is returned.
     */
    @Override
    public void download(String key) {
        try {
            OSSObject ossObject = ossClient.getObject(ossProperties.getBucket(), key);
            BufferedReader reader = new BufferedReader(new InputStreamReader(ossObject.getObjectContent()));
            // 读取完对象内容，内容本身不使用
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
            }
            reader.close();
            ossObject.close();
        } catch (Exception e) {
            throw new OssException("下载文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    /**
     * keyList is comma separated, e.g. "a.png,b.png" gives two entries; every object stream is
     * opened first, then all are zipped into memory and returned as bytes.
     */
    public byte[] zipDownload(String keyList, String zipName) {
        try {
            try (
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    ZipOutputStream zipStream = new ZipOutputStream(outputStream)
            ) {
                String[] keyArray = keyList.split(",");
                InputStream[] inputStreams = new InputStream[keyArray.length];
                for (int i = 0; i < keyArray.length; i++) {
                    String key = keyArray[i];
                    OSSObject ossObject;
                    try {
                        ossObject = ossClient.getObject(ossProperties.getBucket(), key);
                    } catch (RuntimeException e) {
                        // 已打开的对象流随之关闭
                        Arrays.stream(inputStreams).forEach(IoUtil::close);
                        throw e;
                    }
                    inputStreams[i] = ossObject.getObjectContent();
                }
                // Entry i of the archive is named by keyArray[i] and filled from inputStreams[i],
                // so the two arrays must stay aligned.
                ZipUtil.zip(zipStream, keyArray, inputStreams);
                return outputStream.toByteArray();
            }
        } catch (Exception e) {
            throw new OssException("下载文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    @Override
    public void delete(String key) {
        try {
            ossClient.deleteObject(ossProperties.getBucket(), key);
        } catch (Exception e) {
            throw new OssException("删除文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    /**
     * Returns the SDK's answer for the configured bucket; a failed check throws rather than
     * returning false.
     */
    public boolean isExist(String key) {
        try {
            return ossClient.doesObjectExist(ossProperties.getBucket(), key);
        } catch (Exception e) {
            throw new OssException("检查文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    @Override
    public void shutdown() {
        ossClient.shutdown();
    }

    @Override
    public String getOssServiceName() {
        return "Aliyun_OSS";
    }

    @Override
    public String getPrivateUrl(String objectKey, Date expiredTime) {
        // The link is signed for this bucket and key and stops working at expiredTime.
        URL url = ossClient.generatePresignedUrl(ossProperties.getBucket(), objectKey, expiredTime);
        if (StrUtil.isNotBlank(ossProperties.getDomain())) {
            return url.toString().replace(ossProperties.getEndpoint().replace("https://", "https://" + ossProperties.getBucket() + "."), ossProperties.getDomain());
        }
        return url.toString();
    }

    @Override
    public AccessPolicyType getAccessPolicy() {
        // The configured policy string is mapped to its enum value through getByType.
        return AccessPolicyType.getByType(ossProperties.getAccessPolicy());
    }
}
