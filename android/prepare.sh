#!/bin/bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied
#   target/aar/*.aar       compile/runtime AARs -> their classes go into target/classes
#   target/aar-test/*.aar  test-only AARs       -> their classes go into target/test-classes
# Then links src/main/res + every AAR's res/ with Debian's aapt (v1) against the API 29
# framework-res.apk into target/resources.ap_ (read by Robolectric), and writes R.java.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# AAR resources are written for aapt2; make them acceptable to aapt v1 (API 29).
fix_res() {  # $1 = an AAR's res folder
  # folders for API 30+ (values-v31, color-v31...) name attributes API 29 lacks: drop them
  rm -rf "$1"/*-v3[0-9] "$1"/*-v[4-9][0-9]
  # <id name=".."/>; a format on an android: attr; android:lStar (API 31, in androidx.core >= 1.7:
  # a local attr named android_lStar keeps the field R.styleable.ColorStateListItem_android_lStar);
  # a dimen holding a fraction (material: <dimen name="x">30%</dimen>)
  find "$1" -path '*/values*/*.xml' -exec sed -i \
    -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="android:\([^"]*\)"/>|<attr name="android:\1"/>|g' \
    -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g' \
    -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
  # a layout may name an id (@id/x) before the view that declares it (@+id/x)
  find "$1" -path '*/layout*/*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
  # <macro name="m">value</macro> (material >= 1.5): write each @macro/m out in full
  find "$1" -name '*.xml' -print0 | xargs -0 -r perl -0777 -i -e '
    my @f = @ARGV; my %m;
    for (@f) { open my $h, "<", $_; local $/; my $t = <$h>; $m{$1} = $2 while $t =~ m{<macro name="([^"]+)">(.*?)</macro>}gs }
    exit unless %m;
    for my $f (@f) { open my $h, "<", $f; local $/; my $t = <$h>; my $o = $t;
      $t =~ s{\s*<macro name="[^"]+">.*?</macro>}{}gs;
      1 while $t =~ s{\@macro/([\w.]+)}{$m{$1} // die "undefined macro $1 in $f\n"}e;
      if ($t ne $o) { open my $w, ">", $f; print $w $t } }'
}

unpack() {  # $1 = folder of .aar files, $2 = classes output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local x=${aar%.aar}
    rm -rf "$x" && unzip -qo "$aar" -d "$x"
    if [ -d "$x/res" ]; then fix_res "$x/res"; fi
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes

res=(-S src/main/res) packages=()
for r in $T/aar/*/res; do
  [ -d "$r" ] || continue
  res+=(-S "$r")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${r%/res}/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

gen=$T/generated-sources/r
rm -rf $gen && mkdir -p $gen
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" "${res[@]}" "${assets[@]}" \
  -J $gen -F $T/resources.ap_

# Library code reads its own R (androidx.appcompat.R$styleable...). Rather than a full copy of the
# R per library (aapt --extra-packages: ~2 MB of source each, +10 s of javac), each library gets an R
# whose nested classes extend the app's: the JVM resolves inherited static fields through them.
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
appR=$gen/${app//.//}/R.java
sed -i 's/public static final class/public static class/' "$appR"
types=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' "$appR")
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app.R.$t {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done
