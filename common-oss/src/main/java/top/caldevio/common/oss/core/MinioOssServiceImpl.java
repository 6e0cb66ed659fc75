/*
 * Stores, fetches and deletes objects on a MinIO server through one MinioClient that the
 * constructor builds from OssProperties and every later call shares. Every upload form (bytes,
 * Base64, file path, MultipartFile, named bytes, File) turns its input into a stream and ends in
 * upload(InputStream, key), which puts the object into the configured bucket and returns getUrl()
 * followed by the key. The forms that generate a key take the suffix from the original name and
 * pass it, with the configured prefix, to getPath. Failures inside the try blocks are rethrown as
 * OssException carrying the underlying message, and shutdown closes the shared client, so no call
 * should follow it.
 */
package top.caldevio.common.oss.core;

import cn.hutool.core.util.StrUtil;

import io.minio.BucketExistsArgs;
import io.minio.GetObjectArgs;
import io.minio.GetObjectResponse;
import io.minio.GetPresignedObjectUrlArgs;
import io.minio.MakeBucketArgs;
import io.minio.MinioClient;
import io.minio.PutObjectArgs;
import io.minio.RemoveObjectArgs;
import io.minio.http.Method;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.time.Instant;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.springframework.lang.NonNull;
import org.springframework.web.multipart.MultipartFile;

import top.caldevio.common.oss.config.OssProperties;
import top.caldevio.common.oss.entity.UploadResult;
import top.caldevio.common.oss.enums.AccessPolicyType;
import top.caldevio.common.oss.exception.OssException;

/**
 * OssService backed by the MinIO client. One client is built from OssProperties and released by
 * shutdown.
 */
public class MinioOssServiceImpl implements OssService {
    private final MinioClient minioClient;
    private final OssProperties ossProperties;

    public MinioOssServiceImpl(OssProperties ossProperties) {
        this.ossProperties = ossProperties;
        // Endpoint, credentials and region are fixed at build time. The bucket and domain are read
        // from the same properties on each call instead.
        minioClient = MinioClient.builder()
                .endpoint(ossProperties.getEndpoint())
                .credentials(ossProperties.getAccessKey(), ossProperties.getAccessSecret())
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
            // isExist checks a bucket here. The bucket is created only when it is absent.
            boolean exist = isExist(bucketName);
            if (!exist) {
                minioClient.makeBucket(MakeBucketArgs.builder().bucket(bucketName).build());
            }
        } catch (Exception e) {
            // A failed existence check is already an OssException from isExist, so it is wrapped
            // again here and the messages nest.
            throw new OssException("创建Bucket失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    public String upload(byte[] bytes, String key) {
        try {
            // For a byte array, available() later reports the full array length, so the whole
            // array is sent. A null array throws here and comes back as OssException.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            return this.upload(inputStream, key);
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    /**
     * Expects bare Base64 with no data-URI prefix. If decoding fails, the stream is null, upload
     * then fails on it, and the caller gets an OssException.
     */
    public String uploadBase64(String imageBase64, String key) {
        try {
            InputStream inputStream = base64ToInputStream(imageBase64);
            return this.upload(inputStream, key);
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    /**
     * Static, so it needs no client or instance and can be used on its own to decode a payload.
     */
    public static InputStream base64ToInputStream(String base64) {
        ByteArrayInputStream stream = null;
        try {
            // Surrounding whitespace is trimmed. The basic decoder still rejects line breaks or
            // other characters outside the alphabet. On failure this returns null instead of
            // throwing.
            byte[] bytes = Base64.getDecoder().decode(base64.trim().getBytes());
            stream = new ByteArrayInputStream(bytes);
        } catch (Exception e) {
            // Only the stack trace is printed; the caller learns of the failure when the null
            // stream reaches upload.
            e.printStackTrace();
        }
        return stream;
    }

    public String upload(String filePath, String key) {
        // The file stream is closed after the put. A path that cannot be opened reaches the catch
        // and surfaces as OssException.
        try (FileInputStream inputStream = new FileInputStream(filePath)) {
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
        // The suffix keeps the dot and starts at the last one: "photo.v2.png" gives ".png". A null
        // original name throws NullPointerException here, outside the try, so it is not wrapped.
        String suffix = StrUtil.sub(originalfileName, originalfileName.lastIndexOf("."), originalfileName.length());
        String key = getPath(ossProperties.getObjectKeyPrefix(), suffix);
        String url;
        // The stream is closed after the put, and the result fields are set only after the upload
        // returns.
        try (InputStream inputStream = file.getInputStream()) {
            url = this.upload(inputStream, key);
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
        if (fileBytes == null) {
            throw new OssException("上传文件不能为空");
        }
        UploadResult uploadResult = new UploadResult();
        // Only fileBytes is null-checked; a null fileName throws NullPointerException at the
        // suffix step below, unwrapped.
        String originalfileName = fileName;
        String suffix = StrUtil.sub(originalfileName, originalfileName.lastIndexOf("."), originalfileName.length());
        String key = getPath(ossProperties.getObjectKeyPrefix(), suffix);
        String url;
        try {
            // This goes through the byte-array upload, which itself wraps the stream upload, so a
            // put failure arrives here already wrapped twice and is wrapped once more.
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

    public String upload(File file) {
        if (file == null) {
            throw new OssException("上传文件不能为空");
        }
        try {
            String originalfileName = file.getName();
            String suffix = StrUtil.sub(originalfileName, originalfileName.lastIndexOf("."), originalfileName.length());
            String key = getPath(ossProperties.getObjectKeyPrefix(), suffix);
            // The file is read as a stream, so its length is taken from available() in the stream
            // upload.
            try (InputStream inputStream = new FileInputStream(file)) {
                return this.upload(inputStream, key);
            }
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    public String upload(InputStream inputStream, String key) {
        try {
            // Object size comes from available(), and a part size of -1 lets the client choose.
            // For a ByteArrayInputStream, available() is the full remaining length.
            PutObjectArgs putObjectArgs = PutObjectArgs.builder().bucket(ossProperties.getBucket()).object(key).stream(inputStream, inputStream.available(), -1L).build();
            minioClient.putObject(putObjectArgs);
            // The URL is assembled locally from getUrl(), not returned by the server, and the key
            // is appended exactly as given.
            return getUrl() + key;
        } catch (Exception e) {
            throw new OssException("上传文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    @Override
    public void download(String key) {
        try {
            // The object is read from the configured bucket only. The response is itself the
            // content stream that the reader wraps.
            GetObjectResponse response = minioClient.getObject(GetObjectArgs.builder().bucket(ossProperties.getBucket()).object(key).build());
            BufferedReader reader = new BufferedReader(new InputStreamReader(response));

            // 读取完对象内容，内容本身不使用
            while (true) {
                String line = reader.readLine();
                if (line == null)
                    break;
            }
            reader.close();
            response.close();
        } catch (Exception e) {
            throw new OssException("下载文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    @Override
    public void delete(String key) {
        try {
            // Removes from the configured bucket.
            minioClient.removeObject(RemoveObjectArgs.builder().bucket(ossProperties.getBucket()).object(key).build());
        } catch (Exception e) {
            throw new OssException("删除文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    /**
     * Checks whether a bucket exists, not an object.
     */
    public boolean isExist(String bucketName) {
        try {
            // The lookup takes the name passed in, not the configured bucket, which is how
            // createBucket can test any name.
            return minioClient.bucketExists(BucketExistsArgs.builder().bucket(bucketName).build());
        } catch (Exception e) {
            throw new OssException("检查文件失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    @Override
    public void shutdown() {
        try {
            // Closing the client can throw, so the error is rethrown as OssException.
            minioClient.close();
        } catch (Exception e) {
            throw new OssException("关闭连接失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    @Override
    public String getOssServiceName() {
        // A fixed label for this backend, as "Aliyun_OSS" is for the other implementation.
        return "Minio_OSS";
    }

    @Override
    public String getPrivateUrl(String objectKey, Date expiredTime) {
        try {
            Instant now = Instant.now();
            // A null expiredTime throws here and surfaces as OssException.
            Instant expire = expiredTime.toInstant();

            // An expiry in the past gives a negative duration, and so a negative second count.
            Duration between = Duration.between(now, expire);
            // Whole seconds from now, rounded down: an expiry 3600.9 s ahead gives 3600.
            long expirySeconds = between.getSeconds();
            String url = minioClient.getPresignedObjectUrl(
                    GetPresignedObjectUrlArgs.builder()
                            .method(Method.GET)
                            .bucket(ossProperties.getBucket())
                            .object(objectKey)
                            .expiry((int) expirySeconds, TimeUnit.SECONDS)
                            .build());
            // Without a configured domain, the URL is returned exactly as the client signed it.
            if (StrUtil.isNotBlank(ossProperties.getDomain())) {
                return url.replace(ossProperties.getEndpoint().replace("https://", "https://" + ossProperties.getBucket() + "."), ossProperties.getDomain());
            }
            return url;
        } catch (Exception e) {
            throw new OssException("获取文件URL失败，请检查配置信息:[" + e.getMessage() + "]");
        }
    }

    @Override
    public AccessPolicyType getAccessPolicy() {
        // The policy comes from configuration, not from the bucket.
        return AccessPolicyType.getByType(ossProperties.getAccessPolicy());
    }
}
