#!/bin/bash
# Unpacks the AARs that Maven resolved (their paths, ':'-separated, in $1): their classes go to
# target/classes, their res to aapt, which makes R and target/resources.ap_ with Debian's
# framework-res.apk.
set -e
rm -rf target/aar target/classes target/generated-sources/r
mkdir -p target/aar target/classes target/generated-sources/r

res=()
packages=()
IFS=: read -ra aars <<< "$1"
for aar in "${aars[@]}"; do
	dir=target/aar/$(basename "$aar" .aar)
	unzip -qo "$aar" -d "$dir"
	for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
		[ -f "$jar" ] && unzip -qo "$jar" -d target/classes
	done
	if [ -d "$dir/res" ]; then
		# aapt v1 rejects <id name="x"/>.
		find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
		res+=(-S "$dir/res")
	fi
	if [ -s "$dir/R.txt" ]; then
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
	fi
done

aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
	-M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk \
	-J target/generated-sources/r -F target/resources.ap_
