#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars/<scope>: the classes of the compile ones go to
# target/classes, those of the test ones to target/test-classes. The compile ones' resources and
# the app's go through Debian's aapt, which writes R into target/generated-sources/r and the
# resource package that Robolectric loads, target/bios.ap_.
set -euo pipefail
cd "$(dirname "$0")/../../target"
mkdir -p classes test-classes generated-sources/r
resources=()
packages=()
for aar in aars/*/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "../$(basename "$aar")")
    if [[ $aar == aars/test/* ]]; then
        (cd test-classes && jar xf "../$dir/classes.jar")
    else
        (cd classes && jar xf "../$dir/classes.jar")
        resources+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -m -f --auto-add-overlay \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${resources[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J generated-sources/r -F bios.ap_
