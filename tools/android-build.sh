#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class path, makes R and the
# resource package with aapt, tells Robolectric where they are, and makes the replacement
# server's certificate and the tests' trust store.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of .aar files, $2: classes folder
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$1" != "$T/aar-files/test" ] || [ ! -e "$T/aar-files/main/$(basename "$aar")" ] || continue
        d=$T/aar/$(basename "$aar" .aar)
        rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ ! -e "$j" ] || unzip -q -o "$j" -d "$2"
        done
    done
    rm -rf "$2/META-INF"
}
rm -rf "$T/aar"
unpack "$T/aar-files/main" "$T/classes"
unpack "$T/aar-files/test" "$T/test-classes"

res=() packages=()
for d in "$T"/aar/*/; do
    [ -d "$d/res" ] || continue
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.evrovia
PROPS

S=$T/stub-server
if [ ! -f "$S/truststore.p12" ]; then
    mkdir -p "$S"
    san=$(awk '!/^#/ && NF>1 {printf "%sdns:%s", sep, $2; sep=","}' stubs/server/hosts)
    keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 36500 -storetype PKCS12 \
        -keystore "$S/server.p12" -storepass changeit -dname CN=stub-server -ext "SAN=$san"
    keytool -exportcert -alias server -keystore "$S/server.p12" -storepass changeit -file "$S/server.cer"
    keytool -importcert -noprompt -alias server -file "$S/server.cer" -storetype PKCS12 \
        -keystore "$S/truststore.p12" -storepass changeit
fi
