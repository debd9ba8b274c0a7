#!/usr/bin/env bash
# Unpacks the AndroidX AARs that Maven copied to target/aar (main) and target/aar-all (main and
# test), builds R and the resource table with aapt, tells Robolectric where they are, and makes the
# stub API server's self-signed localhost key.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked
rm -rf "$unpacked" "$target/generated-sources/aapt"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/aapt"

packages=com.ZalneRix.UnityIdiom:cm.lib:com.selvaria:com.alvaza.joke
res_args=()
for aar in "$target"/aar-all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ] && grep -qa 'android/support/annotation/' <(unzip -p "$dir/classes.jar"); then
        # Built on the old support library: Jetifier rewrites it to AndroidX, as Android builds do.
        java -cp "$target/jetifier/*" scripts/Jetify.java "$aar" "$unpacked/$name-jetified.aar"
        rm -rf "$dir"
        unzip -qo "$unpacked/$name-jetified.aar" -d "$dir"
    fi
    if [ -f "$target/aar/$name.aar" ]; then
        classes=$target/classes
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        packages="$packages:$pkg"
        if [ -d "$dir/res" ]; then
            # aapt v1 reads neither <id name=".."/> nor a format on an android: attribute.
            find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i \
                -e 's/<id name=/<item type="id" name=/g' \
                -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
            res_args+=(-S "$dir/res")
        fi
    else
        classes=$target/test-classes
    fi
    if [ -f "$dir/classes.jar" ]; then
        # unzip exits with 11 when a jar holds no META-INF to leave out.
        unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]
    fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" -J "$target/generated-sources/aapt" \
    --extra-packages "$packages" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.idiom.joys.happy
PROPS

stub=$target/stub
if [ ! -f "$stub/trust.p12" ]; then
    mkdir -p "$stub"
    keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1 \
        -keystore "$stub/server.p12" -storetype PKCS12 -storepass changeit -noprompt
    keytool -exportcert -alias localhost -keystore "$stub/server.p12" -storepass changeit \
        -file "$stub/localhost.cer"
    keytool -importcert -alias localhost -file "$stub/localhost.cer" -keystore "$stub/trust.p12" \
        -storetype PKCS12 -storepass changeit -noprompt
fi
