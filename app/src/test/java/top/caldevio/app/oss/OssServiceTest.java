/*
 * Builds OssService from OssAutoConfiguration in a fresh ApplicationContextRunner context per test
 * and points it at an OssStub server shared by the whole class, started before all tests and
 * stopped after them. withService sets the properties, creates a bucket named after the client
 * type and hands the service to a test body. Each body wraps checked exceptions in AssertionError,
 * since a Consumer cannot throw them. Stored content is checked by downloading over HTTP, from
 * either the public URL or a signed one.
 */
package top.caldevio.app.oss;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.multipart.MultipartFile;

import top.caldevio.common.oss.config.OssAutoConfiguration;
import top.caldevio.common.oss.config.OssProperties;
import top.caldevio.common.oss.core.AliyunOssServiceImpl;
import top.caldevio.common.oss.core.MinioOssServiceImpl;
import top.caldevio.common.oss.core.OssService;
import top.caldevio.common.oss.enums.AccessPolicyType;
import top.caldevio.common.oss.exception.OssException;
import top.caldevio.stub.OssStub;

/**
 * OssService on both clients, built by OssAutoConfiguration and pointed at the stand-in in stubs/.
 */
class OssServiceTest {

    private static OssStub stub;

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(OssAutoConfiguration.class));

    @BeforeAll
    static void startStub() throws Exception {
        // Started with 0 as the port; the port actually in use is read back through getPort for
        // every endpoint and URL.
        stub = OssStub.start(0);
    }

    @AfterAll
    static void stopStub() {
        stub.stop();
    }

    private void withService(String type, Consumer<OssService> job) {
        // oss.object-key-prefix becomes the img/ at the start of generated keys, and
        // oss.access-policy=1 is what getAccessPolicy reports as PUBLIC.
        runner.withPropertyValues("oss.enable=true", "oss.type=" + type,
                        "oss.endpoint=http://127.0.0.1:" + stub.getPort(), "oss.access-key=ak",
                        "oss.access-secret=sk", "oss.bucket=bucket-" + type, "oss.region=cn-hangzhou",
                        "oss.object-key-prefix=img", "oss.access-policy=1")
                .run(context -> {
                    OssService service = context.getBean(OssService.class);
                    // The bucket is created before the test body, since every upload goes into it.
                    service.createBucket("bucket-" + type);
                    job.accept(service);
                });
    }

    /** The stored bytes, fetched through the service's own signed URL. */
    private static byte[] fetch(OssService service, String key) throws Exception {
        // Signed for one minute from now.
        return get(service.getPrivateUrl(key, new Date(System.currentTimeMillis() + 60_000)));
    }

    private static byte[] get(String url) throws Exception {
        // The body is returned whatever the HTTP status, so a failed fetch shows up as a content
        // mismatch.
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
                HttpResponse.BodyHandlers.ofByteArray()).body();
    }

    @ParameterizedTest
    @ValueSource(strings = {"aliyun", "minio"})
    void uploadDownloadDeleteAndSignedUrl(String type) {
        withService(type, service -> {
            try {
                byte[] png = {1, 2, 3, 4};
                // A name with two dots: the suffix is taken from the last one and the original
                // name is kept whole.
                var result = service.upload(new MockMultipartFile("file", "photo.v2.png", "image/png", png));
                String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
                // Key layout: the prefix, today's date in yyyyMMdd form, 32 lowercase hex
                // characters, then the suffix.
                assertThat(result.getFilename()).matches("img/" + today + "/[0-9a-f]{32}\\.png");
                // The public URL is path style: endpoint, bucket, then key.
                assertThat(result.getUrl()).isEqualTo("http://127.0.0.1:" + stub.getPort() + "/bucket-" + type + "/" + result.getFilename());
                assertThat(get(result.getUrl())).isEqualTo(png);
                assertThat(result.getOriginalName()).isEqualTo("photo.v2.png");
                assertThat(result.getFileSuffix()).isEqualTo(".png");
                assertThat(fetch(service, result.getFilename())).isEqualTo(png);

                var named = service.upload("notes.txt", "line one\nline two".getBytes(StandardCharsets.UTF_8));
                assertThat(named.getFilename()).endsWith(".txt");
                assertThat(new String(fetch(service, named.getFilename()), StandardCharsets.UTF_8)).isEqualTo("line one\nline two");

                // download must succeed before the delete and throw OssException once the object
                // is gone.
                service.download(named.getFilename());
                service.delete(named.getFilename());
                assertThatThrownBy(() -> service.download(named.getFilename())).isInstanceOf(OssException.class);

                String bucket = service.getOssProperties().getBucket();
                assertThat(service.getPrivateUrl(result.getFilename(), new Date(System.currentTimeMillis() + 60_000)))
                        .startsWith("http://127.0.0.1:" + stub.getPort() + "/" + bucket + "/" + result.getFilename() + "?")
                        .containsIgnoringCase("signature=");
                // setDomain changes the properties held by this context's service; signed URLs
                // then use that domain as host but keep the bucket in the path.
                service.getOssProperties().setDomain("https://cdn.example.com");
                assertThat(service.getPrivateUrl(result.getFilename(), new Date(System.currentTimeMillis() + 60_000)))
                        .startsWith("https://cdn.example.com/" + bucket + "/" + result.getFilename() + "?");

                assertThat(service.getAccessPolicy()).isEqualTo(AccessPolicyType.PUBLIC);
                // A null MultipartFile is reported as OssException, not a NullPointerException.
                assertThatThrownBy(() -> service.upload((MultipartFile) null)).isInstanceOf(OssException.class);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    void aliyunOwnCalls(@TempDir Path dir) {
        withService("aliyun", oss -> {
            try {
                AliyunOssServiceImpl service = (AliyunOssServiceImpl) oss;
                File file = Files.write(dir.resolve("report.pdf"), new byte[] {7, 8, 9}).toFile();
                String url = service.upload(file);
                // upload(File) returns the full URL; cutting service.getUrl() off the front leaves
                // the object key.
                String key = url.substring(service.getUrl().length());
                assertThat(key).endsWith(".pdf");
                assertThat(fetch(service, key)).containsExactly(7, 8, 9);
                assertThat(service.isExist(key)).isTrue();
                assertThat(service.isExist("img/none.pdf")).isFalse();

                // With an explicit key the object is stored under it unchanged, with no prefix or
                // date.
                assertThat(service.upload(file.getPath(), "docs/b.pdf")).isEqualTo(service.getUrl() + "docs/b.pdf");
                Map<String, byte[]> entries = new HashMap<>();
                // zipDownload takes keys separated by commas and names each zip entry after its
                // key.
                try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(service.zipDownload(key + ",docs/b.pdf", "all.zip")))) {
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        entries.put(entry.getName(), zip.readAllBytes());
                    }
                }
                assertThat(entries).containsOnlyKeys(key, "docs/b.pdf");
                assertThat(entries.get("docs/b.pdf")).containsExactly(7, 8, 9);

                // An http URL gets an x-oss-process resize appended; width is the first argument
                // but appears last, as w_200.
                assertThat(service.getThumbnailUrl("http://cdn/a.png", 200, 100))
                        .isEqualTo("http://cdn/a.png?x-oss-process=image/resize,m_lfit,h_100,w_200");
                // A value without a scheme comes back unchanged.
                assertThat(service.getThumbnailUrl("a.png", 200, 100)).isEqualTo("a.png");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    void minioOwnCalls() {
        withService("minio", oss -> {
            try {
                MinioOssServiceImpl service = (MinioOssServiceImpl) oss;
                // Spaces around the Base64 text do not stop the upload, and the given key is used
                // as is.
                assertThat(service.uploadBase64(" aGVsbG8= ", "b64/hello.txt")).isEqualTo(service.getUrl() + "b64/hello.txt");
                assertThat(fetch(service, "b64/hello.txt")).isEqualTo("hello".getBytes(StandardCharsets.UTF_8));
                // Here isExist is given bucket names; bucket-minio exists because withService
                // created it.
                assertThat(service.isExist("bucket-minio")).isTrue();
                assertThat(service.isExist("no-such-bucket")).isFalse();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    void unknownTypeOrNoEnableLeavesNoService() {
        // Enabling alone is not enough: with type s3 no OssService is created.
        runner.withPropertyValues("oss.enable=true", "oss.type=s3")
                .run(context -> assertThat(context.getBeanProvider(OssService.class).getIfAvailable()).isNull());
        // Without oss.enable neither the service nor the OssProperties bean is registered.
        runner.withPropertyValues("oss.type=minio", "oss.endpoint=http://127.0.0.1:1")
                .run(context -> assertThat(context).doesNotHaveBean(OssService.class).doesNotHaveBean(OssProperties.class));
    }
}
